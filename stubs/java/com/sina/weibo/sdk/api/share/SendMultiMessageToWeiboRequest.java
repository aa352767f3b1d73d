// Stands in for the Weibo SDK's share request: a transaction, b message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	public String a;
	public WeiboMultiMessage b;
}

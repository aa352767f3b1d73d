// Stands in for the Weibo SDK's multi message: a text, c media.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject a;
	public MusicObject c;
}

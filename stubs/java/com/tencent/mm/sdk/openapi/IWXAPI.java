// Stands in for the WeChat SDK's API; the stand-in has no WeChat app to talk to.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}

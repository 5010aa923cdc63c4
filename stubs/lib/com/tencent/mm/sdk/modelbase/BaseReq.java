// Stands in for the WeChat SDK's BaseReq (plain stand-in): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}

// Stands in for the WeChat SDK's BaseResp (plain stand-in): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
}

// Stands in for Umeng social's SocializeConfig (plain stand-in): getSsoHandler(requestCode) is the sign-in handler for
// a request code; none is ever registered here.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}

// Stands in for Umeng social's SocializeConfig (plain stand-in): a(requestCode) is the sign-in handler for a request
// code; none is ever registered here.
package com.umeng.socialize.bean;

import com.umeng.socialize.a.a_2;

public class SocializeConfig {
	public a_2 a(int requestCode) {
		return null;
	}
}

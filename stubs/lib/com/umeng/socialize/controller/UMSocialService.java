// Stands in for Umeng social's UMSocialService (plain stand-in): getConfig() is its configuration.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {
	SocializeConfig getConfig();
}

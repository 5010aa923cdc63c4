// Stands in for the WeChat SDK's SendAuth (plain stand-in): the sign-in request and WeChat's answer, which reaches the
// app as the extras of the intent that starts its WXEntryActivity.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		public String code;

		public Resp() {
		}

		public Resp(Bundle bundle) {
			errCode = bundle.getInt("_wxapi_baseresp_errcode");
			code = bundle.getString("_wxapi_sendauth_resp_token");
		}

		public void toBundle(Bundle bundle) {
			bundle.putInt("_wxapi_command_type", 1);
			bundle.putInt("_wxapi_baseresp_errcode", errCode);
			bundle.putString("_wxapi_sendauth_resp_token", code);
		}
	}
}

// Stands in for the Tencent QQ SDK's IUiListener (plain stand-in): the outcome of a QQ login or share.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}

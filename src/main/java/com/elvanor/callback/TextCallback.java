/*
 * Callback interface that hands one string to the implementer through onText.
 */
package com.elvanor.callback;

public interface TextCallback {
	public void onText(String text);
}

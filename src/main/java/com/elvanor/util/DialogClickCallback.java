/*
 * Receives the clicks of the two buttons built by DialogUtils.showTwoButtonDialog.
 */
package com.elvanor.util;

/**
 * 对话框响应接口
 */
public interface DialogClickCallback {

   public void onFirstButtonClick();

   public void onSecondButtonClick();

}

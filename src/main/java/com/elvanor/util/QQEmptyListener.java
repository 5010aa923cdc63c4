/*
 * QQ SDK listener that ignores every outcome. shareToQQ passes it, so share completion, errors and
 * cancellation get no reaction.
 */
package com.elvanor.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 空的监听器
 */
final class QQEmptyListener implements IUiListener {
    @Override
    public void onComplete(Object arg0) {

    }

    @Override
    public void onError(UiError arg0) {

    }

    @Override
    public void onCancel() {

    }
}

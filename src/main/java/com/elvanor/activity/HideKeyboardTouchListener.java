/*
 * Touch handler that asks SystemUtils to show the keyboard for the activity's contentEdit field;
 * returning false lets the view still process the touch.
 */
package com.elvanor.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elvanor.util.SystemUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final EdPingLunActivity activity;

    HideKeyboardTouchListener(EdPingLunActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SystemUtils.showKeyboard(activity.contentEdit);
        return false;
    }
}

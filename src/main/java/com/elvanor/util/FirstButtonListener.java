/*
 * Click listener that forwards a button press to the callback's onFirstButtonClick. A null
 * callback fails only when the button is clicked.
 */
package com.elvanor.util;

import android.view.View;

final class FirstButtonListener implements android.view.View.OnClickListener {

    final DialogClickCallback clickCallback;

    FirstButtonListener(DialogClickCallback clickcallback) {
        this.clickCallback = clickcallback;
    }

    @Override
    public void onClick(View view) {
        clickCallback.onFirstButtonClick();
    }
}

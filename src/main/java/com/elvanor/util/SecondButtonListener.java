/*
 * Click listener that forwards a button press to the callback's onSecondButtonClick. The callback
 * is fixed at construction.
 */
package com.elvanor.util;

import android.view.View;

final class SecondButtonListener implements android.view.View.OnClickListener {

    final DialogClickCallback clickCallback;

    SecondButtonListener(DialogClickCallback clickcallback) {
        this.clickCallback = clickcallback;
    }

    @Override
    public void onClick(View view) {
        clickCallback.onSecondButtonClick();
    }
}

/*
 * Keyboard and phone helpers: they show or hide the soft keyboard, and open the dialer or place a
 * call through a tel: URI intent.
 */
package com.elvanor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SystemUtils {

    public static void hideKeyboard(Activity activity) {
        View v = activity.getWindow().peekDecorView();
        // Nothing happens until the window has a decor view attached to a window. If no view has
        // focus, getCurrentFocus() returns null, and the resulting exception is caught and
        // printed.
        if (null != v && null != v.getWindowToken()) {
            try {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showKeyboard(EditText et) {
        // The view is made focusable and focused first, because the input method shows the
        // keyboard for the focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputMgr = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(et, 0);
    }

    public static void dialPhone(Context context, String mobile) {
        dialOrCall(context, mobile, true);
    }


    public static void dialOrCall(Context context, String mobile, boolean dial) {
        String action = Intent.ACTION_CALL;
        // When dial is true, the dialer opens with the number filled in. When it is false,
        // ACTION_CALL calls at once and needs the CALL_PHONE permission. An empty number does
        // nothing.
        if (dial) {
            action = Intent.ACTION_DIAL;
        }
        if (!StringUtil.isEmpty(mobile)) {
            Intent intent = new Intent(action, Uri.parse("tel:" + mobile));
            context.startActivity(intent);
        }
    }

}

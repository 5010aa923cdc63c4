/*
 * Handler that BerufsgruppeActivity uses to react to two message codes. Code 1 opens
 * PositionDesiredActivity using the activity's context2, and code 2 shows a short request-failed
 * toast. Any other code is ignored.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BerufsgruppeHandler extends Handler {

    final BerufsgruppeActivity activity;

    BerufsgruppeHandler(BerufsgruppeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {

            Intent intent = new Intent(activity.context2,
                    PositionDesiredActivity.class);

            activity.context2.startActivity(intent);

        } else if (msg.what == 2) {
            Toast.makeText(activity.context2, "请求失败！", Toast.LENGTH_SHORT).show();
        }

    }
}

/*
 * Handles a tap on the last start-screen banner. It opens HomeActivity with the start-up response
 * under "responceInfo" and finishes the splash activity so Back does not return to it.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final StartupConfigTask owner;

    BannerClickListener(StartupConfigTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity.context, HomeActivity.class);
        intent.putExtra("responceInfo", owner.activity.responceInfo);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}

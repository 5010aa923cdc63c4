/*
 * Skip handler for the splash screen: opens HomeActivity with the activity's current responceInfo
 * and finishes the splash.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

class SplashSkipClick implements View.OnClickListener {
    final MainActivity activity;

    SplashSkipClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, HomeActivity.class);
        intent.putExtra("responceInfo", activity.responceInfo);
        activity.startActivity(intent);
        activity.finish();
    }
}

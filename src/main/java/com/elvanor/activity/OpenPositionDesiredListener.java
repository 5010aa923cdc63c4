/*
 * Click listener that starts PositionDesiredActivity from the held MySubscibeActivity, using a
 * plain Intent with no extras and no result request.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

class OpenPositionDesiredListener implements View.OnClickListener {
    
    final MySubscibeActivity activity;
    
    OpenPositionDesiredListener(MySubscibeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,PositionDesiredActivity.class);
        activity.startActivity(intent);
    }

}

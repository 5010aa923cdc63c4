/*
 * Clickable text span for PerInfoEditeActivity that draws its text underlined in orange (RGB 244,
 * 152, 0) and opens MyResumeActivity when tapped.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ResumeLinkSpan extends ClickableSpan {
    final PerInfoEditeActivity activity;
    
    ResumeLinkSpan(PerInfoEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the default link color first, so the color set next overrides it.
        super.updateDrawState(ds);
        ds.setColor(Color.rgb(244, 152, 0));
        ds.setUnderlineText(true);

    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, MyResumeActivity.class);
        activity.startActivity(intent);

    }

}

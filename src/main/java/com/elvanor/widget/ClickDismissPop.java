/*
 * Full-screen, focusable PopupWindow that shows a caller-supplied view over a translucent
 * backdrop. A tap anywhere on that view closes it through ClickDismissListener.
 */
package com.elvanor.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elvanor.R;

public class ClickDismissPop extends PopupWindow{

	public ClickDismissPop(Activity context, View contentView) {
		super(context);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.AnimBottom);
		// ARGB value: alpha 0xb0 (176 of 255, about 69% opaque) over black.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		contentView.setOnClickListener(new ClickDismissListener(this));
	}
	
	
	
	
}

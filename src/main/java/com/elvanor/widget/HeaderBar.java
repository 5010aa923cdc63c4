/*
 * A vertical bar that stacks the shared header_bar layout above a page's own layout, and the page
 * gets all the remaining height. The constructor looks up the header's views once, and the setters
 * only change text or visibility.
 */
package com.elvanor.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;

/**
 * 标题栏: 顶部的 header_bar 加上页面内容布局. Left: back (leftView) and left2View; middle: the
 * title; right: search, rightButton, right2Btn and right3View (an icon plus a text). Only the left
 * views are shown at first.
 */
public class HeaderBar extends LinearLayout {
	public View leftView;
	public View left2View;
	public View searchView;
	public TextView rightButton;
	public View right2Btn;
	public LinearLayout right3View;
	/** right3 的图标 */
	public ImageView editIcon;
	/** right3 的文字 */
	public TextView titleText;
	private TextView middleText;

	public HeaderBar(Activity activity, int layoutResId) {
		super(activity);
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated straight into this view, so the header children come first in the LinearLayout
		// and sit on top.
		inflater.inflate(R.layout.header_bar, this);
		View content = inflater.inflate(layoutResId, this, false);
		// Height 0 with weight 1 makes the page fill whatever space is left under the header.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		leftView = findViewById(R.id.ll_header_left);
		left2View = findViewById(R.id.ll_header_left2);
		middleText = (TextView) findViewById(R.id.tv_header_middle);
		searchView = findViewById(R.id.ib_header_search);
		rightButton = (TextView) findViewById(R.id.ll_header_right);
		right2Btn = findViewById(R.id.re_header_right2);
		right3View = (LinearLayout) findViewById(R.id.re_header_right3);
		// right3 must hold the icon first and the text second. Another order makes these casts
		// throw ClassCastException.
		editIcon = (ImageView) right3View.getChildAt(0);
		titleText = (TextView) right3View.getChildAt(1);
	}

	public void setTitle(String text) {
		middleText.setText(text);
	}

	/** right3 的文字和字号(sp) */
	public void setRightText(String text, int textSize) {
		titleText.setText(text);
		// setTextSize with one argument takes sp, so 14 gives 14sp text.
		titleText.setTextSize(textSize);
	}

	public void setLeft1(boolean isShow) {
		// GONE rather than INVISIBLE, so a hidden view takes no room and its neighbours shift.
		leftView.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void setLeft2(boolean isShow) {
		left2View.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void setRight1(boolean isShow) {
		rightButton.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void setRight2(boolean isShow) {
		right2Btn.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void setRight3(boolean isShow) {
		right3View.setVisibility(isShow ? VISIBLE : GONE);
	}
}

/*
 * Lets the user pick a start date and an end date, each through a bottom date-picker popup, and
 * hands both back to the calling screen. Tapping either row builds a new DatePickerPop bound to
 * that row's TextView, preset from the text already shown there. The confirm handler
 * (onSearchClick) requires both texts, and when they parse as "yyyy-MM-dd" it requires the end to
 * come after the start. It then returns the two texts as extras "releaseTimeStart" and
 * "releaseTimeEnd" with result code 1002.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.DatePickerPop;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReleaseJobTimeActivity extends BaseActivity {
	@ViewInject(R.id.re_release_time_end)
	private RelativeLayout re_release_time_end;
	@ViewInject(R.id.re_release_time_start)
	private RelativeLayout re_release_time_start;
	@ViewInject(R.id.tv_release_time_start)
	private TextView tv_release_time_start;
	@ViewInject(R.id.tv_release_time_end)
	private TextView tv_release_time_end;
	private TextView actTextView;
	/**
	 * Replaced on every row tap, so each popup is bound to the TextView that was tapped.
	 */
	private DatePickerPop dPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_jib_time);
		setHeaderTitle("找事时间");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		initRightButton();
		bindClickListeners();
	}

	private void initRightButton() {
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
	}

	@Override
	protected void onSearchClick(View v) {//确定事件
		super.onSearchClick(v);

		// If either date is missing, a toast is shown and the screen stays open with no result
		// set.
		if(StringUtil.isEmpty(tv_release_time_start.getText().toString())||StringUtil.isEmpty(tv_release_time_end.getText().toString())){
			ToastUtils.showToast(context, "亲,结束时间与开始时间都不得为空");
			return;
		}
		if(!StringUtil.isEmpty(tv_release_time_start.getText().toString())&&!StringUtil.isEmpty(tv_release_time_end.getText().toString())){
			// Both texts must match this pattern to be compared, for example a four-digit year,
			// two-digit month and two-digit day joined by dashes.
			DateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendarStart = Calendar.getInstance();
			Calendar calendarEnd = Calendar.getInstance();
			try {
				if(!StringUtil.isEmpty(tv_release_time_start.getText().toString())&& !StringUtil.isEmpty(tv_release_time_end.getText().toString())){
					calendarStart.setTime(sdf.parse(tv_release_time_start.getText().toString()));
					calendarEnd.setTime(sdf.parse(tv_release_time_end.getText().toString()));
					// Because the test is >= 0, an end on the same day as the start is rejected
					// along with an end before the start, so the end must be at least one day
					// later.
					if(calendarStart.compareTo(calendarEnd)>=0){
						ToastUtils.showToast(context, "亲,结束时间不得小于开始时间.");
						return ;
					}
				}

			} catch (Exception e) {
				
			}

		}

		// Both values are returned as the raw displayed text, not as parsed dates.
		Intent intent =new Intent();
		intent.putExtra("releaseTimeStart", tv_release_time_start.getText().toString());
		intent.putExtra("releaseTimeEnd", tv_release_time_end.getText().toString());
		setResult(1002,intent);
		finish();
	}
	private void bindClickListeners() {
		// Both rows are handled by this activity's onClick.
		re_release_time_end .setOnClickListener(this);
		re_release_time_start .setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.re_release_time_start:
				actTextView = tv_release_time_start;
				dPopupWindow=new DatePickerPop(this, tv_release_time_start);
				String rs=tv_release_time_start.getText().toString();
				// Only text containing a dash is treated as an earlier choice, and its first three
				// parts are read as year, month and day. The month is reduced by 1 because
				// DatePicker months are zero-based, so "03" becomes 2.
				if(rs.contains("-")){
					String[] rss=rs.split("-");
					int year=Integer.valueOf(rss[0]);
					int month=Integer.valueOf(rss[1])-1;
					int day=Integer.valueOf(rss[2]);
					dPopupWindow.datePicker.init(year, month, day, null);
				}
				// The popup is anchored to the R.id.sv view at the bottom centre of the screen.
				dPopupWindow.showAtLocation((View) this.findViewById(R.id.sv),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			// This case matches the start case except that actTextView is left unchanged.
			case R.id.re_release_time_end:
				dPopupWindow=new DatePickerPop(this, tv_release_time_end);
				String res =tv_release_time_end.getText().toString();
				if(res.contains("-")){
					String[] ress=res.split("-");
					int year=Integer.valueOf(ress[0]);
					int month=Integer.valueOf(ress[1])-1;
					int day=Integer.valueOf(ress[2]);
					dPopupWindow.datePicker.init(year, month, day, null);
				}
				dPopupWindow.showAtLocation((View) this.findViewById(R.id.sv),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			default:
				break;
		}

	}


}

/*
 * Toggles the selection of rows on the resume industry list. The selected positions are kept in
 * the activity's shared list, with at most three at a time, and each row's text colour shows
 * whether it is selected.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.ToastUtils;

class HangYeItemClickListener implements AdapterView.OnItemClickListener {
	final ResumeHangYeActivity activity;

	HangYeItemClickListener(ResumeHangYeActivity activity) {
		this.activity = activity;
	}

	// items at these positions cannot be selected
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int id, long arg3) {
		// Rows at these positions are ignored, so tapping them neither selects nor recolours them;
		// the int parameter named id is the row position.
		if (id != 0 && id != 1 && id != 10 && id != 11 && id != 17 && id != 27
				&& id != 31 && id != 37 && id != 42 && id != 51 && id != 57
				&& id != 60 && id != 66) {
			final TextView text = (TextView) arg1.findViewById(R.id.tv_resume_hangye_item);
			if (activity.selectedPostions.contains(id)) {
				// The boxing cast makes remove match by value rather than by index, so removing 5
				// from [2, 5] drops the 5 and does not look for index 5.
				activity.selectedPostions.remove((Integer) id);
				text.setTextColor(activity.getResources().getColor(R.color.shenhui));
			} else {
				// A fourth pick while three are already chosen is refused with a toast, and the
				// selection and colours stay unchanged.
				if (activity.selectedPostions.size() < 3) {
					activity.selectedPostions.add(id);
					text.setTextColor(activity.getResources().getColor(R.color.chengse));
				} else {
					ToastUtils.showToast(activity.context, "亲，最多只能选3个。");
				}
			}
		}
	}
}

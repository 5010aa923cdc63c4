/*
 * Button callbacks for the enroll-success popup on the job detail screen: the first button dials
 * the company's phone or explains by toast why it cannot, the second just closes the popup.
 */
package com.elvanor.activity;

import com.elvanor.util.DialogClickCallback;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class ContactDialogCallback implements DialogClickCallback {
	final JobDetailCompanyActivity activity;

	ContactDialogCallback(JobDetailCompanyActivity jobdetailcompanyactivity) {
		activity = jobdetailcompanyactivity;
	}

	@Override
	public void onSecondButtonClick() {
		activity.enrollSuccessPopup.dismiss();
		
	}

	@Override
	public void onFirstButtonClick() {
		// Dialing needs a non-empty corpPhone and contactType 1 or 2; an empty phone gives one
		// toast, a phone with any other contactType gives the other, and every path then dismisses
		// the popup.
		if (!StringUtil.isEmpty(activity.job.corpPhone) && (activity.job.contactType == 1 || activity.job.contactType == 2)) {
			SystemUtils.dialPhone(activity.context, activity.job.corpPhone);
		} else if (StringUtil.isEmpty(activity.job.corpPhone)) {
			ToastUtils.showToast(activity.context, "亲，商家未留下联系方式。");
		} else {
			ToastUtils.showToast(activity.context, "亲，商家未留下手机联系方式");
		}
		activity.enrollSuccessPopup.dismiss();
	}
}

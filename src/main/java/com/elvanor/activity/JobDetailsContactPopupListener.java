/*
 * Rebuilds and shows the contact popup at the bottom centre of the screen. It dismisses the
 * current popup, writes the job's contact into contactTextView and adjusts the hint and call views
 * by contactType. It then opens a new ClickDismissPop over contactPopupView.
 */
package com.elvanor.activity;

import android.view.Gravity;
import android.view.View;

import com.elvanor.util.StringUtil;
import com.elvanor.widget.ClickDismissPop;

class JobDetailsContactPopupListener implements View.OnClickListener {

    final JobDetailsActivity activity;

    JobDetailsContactPopupListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // sharePopup must already be non-null here, because dismiss is called without a null
        // check.
        activity.sharePopup.dismiss();
        // The same rule as on the company page applies: for "a|b" the part after the bar is shown,
        // or 暂无 when that part is empty.
        if (activity.job.contact.contains("|")) {
            activity.contactTextView.setText((StringUtil.isEmpty(activity.job.contact.replace("|", "，").split("，", -1)[1]) ? "暂无" : activity.job.contact.replace("|", "，").split("，", -1)[1]));

        } else {
            activity.contactTextView.setText(activity.job.contact);
        }

        // A contactType of 3 or 4 sets the hint text and hides the call-now view; any other value
        // hides the hint. Neither view is made visible again here.
        if (activity.job.contactType == 3 || activity.job.contactType == 4) {
            activity.copyView.setText("点击得到她/他的联系方式哦，去聊吧~");
            activity.contactNowView.setVisibility(View.GONE);
        } else {
            activity.copyView.setVisibility(View.GONE);
        }

        activity.sharePopup = new ClickDismissPop(activity, activity.contactPopupView);
        activity.sharePopup.showAtLocation(activity.rootLayout,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}

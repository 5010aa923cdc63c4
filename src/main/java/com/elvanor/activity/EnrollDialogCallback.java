/*
 * Drives the two buttons of the dialog shown after a successful enrollment. The first button dials
 * the job's contact when contactType is 2, shows a toast when no contact is given, and otherwise
 * copies the contact to the clipboard. Both buttons close the popup.
 */
package com.elvanor.activity;

import com.elvanor.util.DialogClickCallback;
import com.elvanor.util.IntentUtil;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class EnrollDialogCallback implements DialogClickCallback {

    final ReleaseJobEnrollTask owner;

    EnrollDialogCallback(ReleaseJobEnrollTask task) {
        owner = task;
    }

    @Override
    public void onSecondButtonClick() {
        owner.activity.popupWindow.dismiss();
    }

    @Override
    public void onFirstButtonClick() {
        // An empty contact with contactType 2 falls through to the toast, because the first test
        // needs a non-empty contact.
        if (!StringUtil.isEmpty(owner.activity.job.contact) && owner.activity.job.contactType == 2) {
            SystemUtils.dialPhone(owner.activity.context, owner.activity.job.contact);
        } else if (StringUtil.isEmpty(owner.activity.job.contact)) {
            ToastUtils.showToast(owner.activity.context,"亲，商家未留下联系方式。");
        } else {
            IntentUtil.copyToClipboard(owner.activity.job.contact, owner.activity.context);
        }
        owner.activity.popupWindow.dismiss();
    }
}

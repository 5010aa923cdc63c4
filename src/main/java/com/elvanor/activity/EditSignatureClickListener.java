/*
 * Click handler that calls the activity's saveSignature and then starts an EditSignatureTask,
 * which reads activity.signature when building its request.
 */
package com.elvanor.activity;

import android.view.View;

class EditSignatureClickListener implements View.OnClickListener {
    final EditSignatureActivity activity;

    EditSignatureClickListener(EditSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSignature();
        (new EditSignatureTask(activity)).execute();
    }
}

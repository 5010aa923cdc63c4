/*
 * Click handler that calls the activity's saveNickname and then starts an EditNicknameTask, which
 * reads activity.nickname when building its request.
 */
package com.elvanor.activity;

import android.view.View;

class EditNicknameClickListener implements View.OnClickListener {
    final EditNicknameActivity activity;

    EditNicknameClickListener(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveNickname();
        (new EditNicknameTask(activity)).execute();
    }
}

/*
 * Handles taps in the logout dialog's list, whose positions follow the order in which
 * PersonalInfoFragment adds its rows. Position 0 signs out and opens the login screen; position 1
 * closes every activity.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvanor.activity.PerLoginActivity;
import com.elvanor.app.JobApp;

class LogoutItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalInfoFragment owner;

    LogoutItemClickListener(PersonalInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Login state is cleared before the login screen starts. The owner's dialog
                // already exists here, because the list only gets rows when the dialog is built.
                JobApp.getInstance().setLoginState(false);
                Intent intent = new Intent(this.owner.homeActivity, PerLoginActivity.class);
                this.owner.startActivity(intent);
                this.owner.logoutDialog.dismiss();
                this.owner.homeActivity.finish();
                break;
            case 1:
                this.owner.logoutDialog.dismiss();
                this.owner.homeActivity.finish();
                JobApp.getInstance().finishAllActivities();
                break;
            default:
                break;
        }
    }
}

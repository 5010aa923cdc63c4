/*
 * Handles the two buttons of the update prompt. Cancel closes the prompt and, when the stored
 * update type is 1, also closes every activity; confirm opens the stored update URL with an
 * ACTION_VIEW intent.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvanor.R;
import com.elvanor.util.AppConfig;

class SelfupdateClickListener implements View.OnClickListener {
		final SelfupdateActivity activity;

		SelfupdateClickListener(SelfupdateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {

			switch (arg0.getId()) {
			case R.id.tv_cancle:
				activity.finish();
				AppConfig.logError(activity.TAG, "================"+activity.app.getPrefs().getNewVersionCodeType());
				if (1 == activity.app.getPrefs().getNewVersionCodeType()) {
					activity.app.finishAllActivities();
				}
				break;
			case R.id.tv_sure:
				// A null or bad URL, or no app able to open it, raises an exception that is caught
				// and printed, so the tap has no effect.
				try {
					Uri uri = Uri.parse(activity.app.getPrefs().getNewVersionCodeUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}

	}

/*
 * Opens a detail screen for a tapped banner, chosen by its taskType. Types 1 and 2, and types 3
 * and 4, each build a Job holding only the banner's targetId and send it to one of two job detail
 * activities. Type 5 opens the banner's url in WebActivity, and type 11 sends a Message carrying
 * the targetId and the banner's head. Any other type does nothing.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.BroadDetailActivity;
import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;
import com.elvanor.activity.WebActivity;
import com.elvanor.entity.Banner;
import com.elvanor.entity.Job;
import com.elvanor.entity.Message;
import com.elvanor.util.AppConfig;

import java.util.List;

class BannerClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final Banner banner;
	final List banners;

	BannerClickListener(HomeFragment fragment, Banner banner, List banners) {
		this.fragment = fragment;
		this.banner = banner;
		this.banners = banners;
	}

	@Override
	public void onClick(View v) {
		AppConfig.logError(fragment.logTag, "=========banner.taskType=========="
				+ banner.taskType);
		switch (banner.taskType) {
		case 1:
			Intent intent1 = new Intent(fragment.activity,
					JobDetailCompanyActivity.class);
			// Only the id is filled in. The extra key here is "cang", while types 3 and 4 pass
			// their Job under "job".
			Job job1 = new Job();
			job1.id = banner.targetId;
			intent1.putExtra("cang", job1);
			fragment.startActivity(intent1);
			break;

		case 2:
			Intent intent2 = new Intent(fragment.activity,
					JobDetailCompanyActivity.class);
			Job job2 = new Job();
			job2.id = banner.targetId;
			intent2.putExtra("cang", job2);
			fragment.startActivity(intent2);
			break;

		case 3:
			Intent intent3 = new Intent(fragment.activity,
					ReleaseJobDetailActivity.class);
			Job job3 = new Job();
			job3.id = banner.targetId;
			intent3.putExtra("job", job3);
			fragment.startActivity(intent3);
			break;

		case 4:
			Intent intent4 = new Intent(fragment.activity,
					ReleaseJobDetailActivity.class);
			Job job4 = new Job();
			job4.id = banner.targetId;
			intent4.putExtra("job", job4);
			fragment.startActivity(intent4);
			break;

		case 5:
			Intent intent5 = new Intent(fragment.activity, WebActivity.class);
			intent5.putExtra("url", banner.url);
			fragment.startActivity(intent5);
			break;

		case 11:
			Intent intent6 = new Intent(fragment.activity,
					BroadDetailActivity.class);
			Message message = new Message();
			message.id = banner.targetId;
			// The banner's head, which showBanners also loads as the banner image, is passed on as
			// the message url.
			message.url = banner.head;
			intent6.putExtra("message", message);
			fragment.startActivity(intent6);
			break;

		// Type 13 never gets here from HomeConditionTask, which drops those banners; any other
		// unlisted type is ignored.
		default:
			break;
		}

	}
}

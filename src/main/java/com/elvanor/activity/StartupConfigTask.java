/*
 * Loads the start-up configuration and drives the splash screen. onPreExecute sends either the
 * logged-in user's id, position and city or the activity's own values with userId 0, plus paging
 * headers for the refresh and load modes. On success, handleResult keeps the response, saves the
 * update info to prefs and picks out banners of task type 13. If no start page was saved before,
 * it builds the ImageViews, pager and timer. It then saves the banner URLs. Without banners or on
 * failure it goes straight to HomeActivity, and in every case it then starts OpenCitiesTask.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.elvanor.app.JobApp;
import com.elvanor.entity.Banner;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

class StartupConfigTask extends BaseRequestTask {
    final MainActivity activity;

    StartupConfigTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/task/v10/index/condition";
        // With isLoginState() the stored user's id, position and city are sent; otherwise
        // userId is 0 and the activity's own fields are used
        if (activity.app.isLoginState()) {
            PerUser perUser = JobApp.getInstance().getPerUser();
            AppConfig.apiPath = "/part/task/v10/index/condition";
            headers.put("userId", "" + JobApp.getInstance().getPerUser().id);
            headers.put("pt", perUser.lat + "," + perUser.lon);
            headers.put("cityId", "" + perUser.nowCityId);
            // method and id are added only for the two paging modes; any other loadMode sends
            // neither.
            if ("refresh".equals(activity.loadMode) || "load".equals(activity.loadMode)) {
                headers.put("method", activity.loadMode);
                headers.put("id", "" + activity.currentPage);
            }
        } else {
            headers.put("userId", "0");
            headers.put("pt", activity.latitude + "," + activity.longitude);
            headers.put("cityId", "" + activity.delaySeconds);
            if ("refresh".equals(activity.loadMode) || "load".equals(activity.loadMode)) {
                headers.put("method", activity.loadMode);
                headers.put("id", "" + activity.currentPage);
            }
        }
        ignoredKeys.add("/sys");
        formFields.put("terminal", AppConfig.terminal);
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        if (info != null && "succ".equals(info.status)) {
            // Saved first, so every later path that starts HomeActivity with the extra passes this
            // response.
            activity.responceInfo = info;
            if (info.result.lastVersion != null) {
                // The leading "v" is removed before saving, so "v2.1" is stored as "2.1".
                JobApp.getInstance().getPrefs().setNewVersionCode(info.result.lastVersion.no.replace("v", ""));
                JobApp.getInstance().getPrefs().setNewVersionCodeType(info.result.lastVersion.updateType);
                JobApp.getInstance().getPrefs().setNewVersionCodeUrl(info.result.lastVersion.downs);
                JobApp.getInstance().getPrefs().setNewVersionCodeTishi(info.result.lastVersion.descr);
            }
            List<Banner> bannerList = new ArrayList<>();
            activity.imageUrls = new ArrayList<>();
            String str = "";
            if (info.result.banner != null) {
                // Only banners of task type 13 are shown on the start screen
                for (Banner banner : info.result.banner) {
                    if (banner.taskType == 13) {
                        bannerList.add(banner);
                        activity.imageUrls.add(banner.head);
                    }
                }
            }
            if (bannerList.size() > 0) {
                if (activity.imageUrls.size() > 0) {
                    str = "";
                    // The URLs are joined with ";", so [a, b, c] gives "a;b;c", which is saved as
                    // the start page below.
                    for (int i = 0; i < activity.imageUrls.size(); i++) {
                        if (i == 0) {
                            str = activity.imageUrls.get(i);
                        } else {
                            str = str + ";" + activity.imageUrls.get(i);
                        }
                    }
                }
                AppConfig.logError("onStart", "====onStart=====ONPOST===onStart=====" + StringUtil.isEmpty(JobApp.getInstance().getPrefs().getStartPage()));
                // The pager and timers are built only when no start page was saved before; the new
                // string is saved afterwards either way.
                if (StringUtil.isEmpty(JobApp.getInstance().getPrefs().getStartPage())) {
                    activity.imageViews = new ImageView[activity.imageUrls.size()];
                    for (int i = 0; i < activity.imageViews.length; i++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        activity.imageViews[i] = imageView;
                        ImageLoader.loadImage(activity.imageViews[i], activity.imageUrls.get(i), "startup");
                    }
                    BannerPagerAdapter adapter = new BannerPagerAdapter(activity);
                    // size−1 offscreen pages keep every banner loaded; with 3 images, the 2
                    // besides the current one are held.
                    activity.startPager.setOffscreenPageLimit(activity.imageUrls.size() - 1);
                    activity.startPager.setAdapter(adapter);
                    Timer timer = new Timer();
                    for (int i = 0; i < activity.imageUrls.size(); i++) {
                        // Schedules one BannerTimerTask per image, each 3000 ms from now, on the
                        // same timer that their actions cancel.
                        timer.schedule(new BannerTimerTask(this, timer), 3000L);
                    }
                    // Only the last banner gets a click handler, and it leaves for HomeActivity.
                    activity.imageViews[activity.imageViews.length - 1].setOnClickListener(new BannerClickListener(this));
                }
                JobApp.getInstance().getPrefs().setStartPage(str);
            } else {
                // No start-screen banners in the response: go straight to home
                Intent intent = new Intent(activity.context, HomeActivity.class);
                intent.putExtra("responceInfo", activity.responceInfo);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // After a null or failed response, HomeActivity starts without the responceInfo extra.
            Intent intent = new Intent(activity.context, HomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
        // The open-city request runs after whichever path ran above, even after finish().
        new OpenCitiesTask(activity).execute(new Void[0]);
    }
}

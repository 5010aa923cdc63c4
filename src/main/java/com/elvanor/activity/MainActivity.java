/*
 * Runs the startup screen. Based on JobApp.isFirstInDb(), it either starts DatabaseInitRunnable on
 * a new thread or starts AddChangeService. When prefs hold a start-page string, the string is
 * split on ';' into image URLs. One stretched ImageView per URL is loaded and paged in startPager
 * through BannerPagerAdapter, timers run SplashTimerTask, and the last image gets SplashSkipClick.
 * StartupConfigTask is started in every case. The helpers receive the activity itself and can
 * reach package-private fields such as imageViews.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.storage.ImageLoader;
import com.elvanor.service.AddChangeService;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends BaseActivity {
	@ViewInject(R.id.start_pager)
	ViewPager startPager;
	ArrayList<String> imageUrls;
	ImageView[] imageViews;
	ResponceInfo responceInfo;
	private boolean initialized;
	String logTag = "MainActivity";
	int delaySeconds = 36;
	double longitude = 121.463;
	double latitude = 31.2207;
	String loadMode = "loadWithHead";
	int currentPage = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		initialized = true;
		// Exactly one of the two startup paths runs, chosen by isFirstInDb().
		if (!JobApp.getInstance().isFirstInDb()) {
			startBackgroundTask();
		} else {
			startService(new Intent(context, AddChangeService.class));
		}
		if (!StringUtil.isEmpty(JobApp.getInstance().getPrefs().getStartPage())) {
			imageUrls = new ArrayList<>();
			// A value such as "a.jpg;b.jpg" gives two URLs and therefore two pages.
			String[] urls = JobApp.getInstance().getPrefs().getStartPage().split(";");
			AppConfig.logError("onStart", urls.length + "=====images=====onStart====images====" + imageUrls.size());
			for (int i = 0; i < urls.length; i++) {
				imageUrls.add(urls[i]);
			}
			AppConfig.logError("onStart", "=====images=====onStart====images====" + imageUrls.size());
			imageViews = new ImageView[imageUrls.size()];
			for (int i = 0; i < imageViews.length; i++) {
				ImageView localImageView = new ImageView(this);
				localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews[i] = localImageView;
				ImageLoader.loadImage(imageViews[i], imageUrls.get(i),"startup");
			}
			BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this);
			// Keeps every other page loaded, e.g. three images give a limit of 2, so all the
			// ImageViews stay attached while paging.
			startPager.setOffscreenPageLimit(imageUrls.size() - 1);
			startPager.setAdapter(pagerAdapter);
			for (int i = 0; i < imageUrls.size(); i++) {
				Timer timer = new Timer();
				timer.schedule(new SplashTimerTask(this, timer), 3000);
			}
			// Only the last page responds to a click.
			imageViews[imageViews.length - 1].setOnClickListener(new SplashSkipClick(this));
		}
		StartupConfigTask startupConfigTask=new StartupConfigTask(this);
		startupConfigTask.execute();
	}
	@Override
	protected void onStart() {
		super.onStart();
		AppConfig.logError("onStart", JobApp.getInstance().getPrefs().getStartPage()
				+ "====onStart====JobApp.getSelf().getDbState()====onStart===="
				+ JobApp.getInstance().isFirstInDb());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void startBackgroundTask() {
		Thread thread = new 
				Thread(new DatabaseInitRunnable(this));
		thread.start();
	}
}

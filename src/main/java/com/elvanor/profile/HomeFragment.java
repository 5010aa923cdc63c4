/*
 * Shows the home screen: a job list whose header holds a banner carousel, category shortcuts,
 * search, subscribe and a city entry. onCreateView inflates the layout, injects the views and adds
 * the header. initData then wires the header holder and adapter and starts HomeConditionTask, and
 * bindListeners attaches the click and pull-to-refresh listeners. The tasks and listeners in this
 * package read and write the fragment's package-private fields directly. These are jobs and
 * adapter for the list, banners, bannerImages and the dot pair for the carousel, and loadMode,
 * lastId, startIndex and sortOrder for paging.
 */
package com.elvanor.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;
import com.elvanor.adapter.HomeJobAdapter;
import com.elvanor.entity.Banner;
import com.elvanor.entity.Job;
import com.elvanor.image.CommonUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.widget.MyPullToRefreshRelativeLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
	String logTag = "HomeFragment";
	HomeActivity activity;
	// 轮播当前显示的索引
	int bannerIndex;

	/**
	 * Filled by HomeConditionTask and passed to showBanners; banners with taskType 13 never enter
	 * it.
	 */
	public List<Banner> banners = new ArrayList<Banner>();
	// 当前显示哪一个banner
	private int currentBanner = 0;
	private int selectedPosition = -1;
	// 轮播图片的布局
	ImageView[] bannerImages;

	public HeaderViewHolder header;
	@ViewInject(R.id.home_lv)
	private ListView listView;
	private TextView subscribeText;
	private View headerView;
	private int pageSize = 36;
	private double defaultLongitude = 121.463;
	private double defaultLatitude = 31.2207;
	HomeJobAdapter adapter;
	/**
	 * Replaced with a new list by reloadData and by a pull-down refresh, and each time the new
	 * list is handed to the adapter.
	 */
	List<Job> jobs;
	// 下拉刷新
	@ViewInject(R.id.re_pull)
	MyPullToRefreshRelativeLayout pullToRefresh;

	// load、refresh、loadWithHead
	String loadMode = "loadWithHead";
	/**
	 * HomeConditionTask sends this as id only in refresh or load mode.
	 */
	int lastId = 0;
	/**
	 * Row offset for HomeListTask: 0 on pull-down, and the current job count on pull-up.
	 */
	int startIndex = 0;
	/**
	 * Starts as score; the first pull in either direction while jobs exist switches it to upat for
	 * later list requests.
	 */
	String sortOrder = "score";

	// 轮播图点的布局
	ImageView currentDot;
	/**
	 * Set by BannerPageListener to the dot that was current before the page change, and null until
	 * the first change.
	 */
	ImageView prevDot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast holds only while a HomeActivity hosts this fragment, and initData relies on it
		// for refreshCityView.
		activity = (HomeActivity) getActivity();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.homefragment, null);
		// listView and pullToRefresh are filled by this inject, so it must run before listView is
		// used below.
		ViewUtils.inject(this, view);
		// 装载headerView
		headerView = inflater.inflate(R.layout.home__fragment_header, null);
		// 把headerview添加进去
		listView.addHeaderView(headerView);
		subscribeText = (TextView) headerView.findViewById(R.id.tv_subscribe);
		// 初始化 数据源
		initData();
		// 绑定监听
		bindListeners();
		return view;
	}

	/**
	 * Empties the list and the adapter, then reruns the first-page request. banners is not
	 * cleared, so HomeConditionTask appends the new banners to the old ones.
	 */
	public void reloadData() {
		jobs = new ArrayList<Job>();
		adapter.updateData(jobs);
		new HomeConditionTask(this).execute();
	}

	private void initData() {
		header = new HeaderViewHolder(this);
		// The header views stay null until this inject, and currentDot below needs banner1View.
		ViewUtils.inject(header, headerView);
		// The first dot starts as current to match the pager's first item, 0.
		currentDot = header.banner1View;
		// 列表
		jobs = new ArrayList<Job>();
		adapter = new HomeJobAdapter(activity, jobs);
		listView.setAdapter(adapter);

		// 加载首页数据
		HomeConditionTask conditionTask = new HomeConditionTask(this);
		conditionTask.execute();
		// 为City控件填充当前城市
		activity.refreshCityView();
	}

	private void bindListeners() {
		// 上下拉刷新
		CommonUtil.registerPullToRefresh(listView, pullToRefresh);
		pullToRefresh.setOnRefreshListener(new HomeRefreshListener(this));

		header.jianzhiLayout.setOnClickListener(new JianzhiClickListener(this));
		header.shixiLayout.setOnClickListener(new ShixiClickListener(this));
		header.zhongbaoLayout
				.setOnClickListener(new ZhongbaoClickListener(this));
		header.shequLayout.setOnClickListener(new PublishClickListener(this));

		listView.setOnItemClickListener(this);

		// 订阅
		subscribeText.setOnClickListener(new SubscribeClickListener(this));

		// 搜索
		header.searchLayout
				.setOnClickListener(new JobSearchClickListener(this));

		header.localCity.setOnClickListener(new CityClickListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Hides the dots beyond the banner count, builds one full-size ImageView per banner with its
	 * own click target, and installs a new pager adapter and page listener. For example, 2 banners
	 * hide dots 3 and 4, while 4 or more hide none.
	 */
	@SuppressLint("InflateParams")
	public void showBanners(List<Banner> banners) {
		// 根据轮播的张数，隐藏显示
		switch (banners.size()) {
		case 1:
			header.banner4View.setVisibility(View.GONE);
			header.banner3View.setVisibility(View.GONE);
			header.banner2View.setVisibility(View.GONE);
			break;
		case 2:
			header.banner3View.setVisibility(View.GONE);
			header.banner4View.setVisibility(View.GONE);
			break;
		case 3:
			header.banner4View.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.banner_item, null);
		// With an empty list the pager keeps any earlier adapter and bannerImages is not
		// reassigned.
		if (banners == null || banners.size() == 0) {

		} else {
			// 把加载的每一条轮播放进集合
			bannerImages = new ImageView[banners.size()];
			for (bannerIndex = 0; bannerIndex < bannerImages.length; bannerIndex++) {
				// 动态绑定轮播数据
				final Banner banner = banners.get(bannerIndex);
				// 加载轮播图
				ImageView imageView = new ImageView(activity);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				bannerImages[bannerIndex] = imageView;
				// The banner's head is used as the image address, with the "banner" tag passed to
				// ImageLoader.
				ImageLoader.loadImage(bannerImages[bannerIndex],
						banners.get(bannerIndex).head, "banner");
				bannerImages[bannerIndex]
						.setOnClickListener(new BannerClickListener(this,
								banner, banners));
			}

			BannerPagerAdapter bigImgPagerAdapter = new BannerPagerAdapter(this);

			AppConfig.logError(logTag, "=======headerViewHolder=======" + header);
			AppConfig.logError(logTag,
					"=======headerViewHolder.home_header_vp======="
							+ header.headerPager);
			AppConfig.logError(logTag, "=======bigImgPagerAdapter======="
					+ bigImgPagerAdapter);
			// 设置缓存的页面数为3个
			header.headerPager.setOffscreenPageLimit(3);
			header.headerPager.setAdapter(bigImgPagerAdapter);
			// currentBanner is only assigned where it is declared, so each rebuild jumps to the
			// first page without animation.
			header.headerPager.setCurrentItem(currentBanner, false);
			header.headerPager.setOnPageChangeListener(new BannerPageListener(
					this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header added in onCreateView, so job rows are offset by one: position
		// 3 is jobs.get(2).
		if (position != 0) {
			// Types 1 and 2 open the company detail screen, types 3 and 4 the release detail
			// screen, and any other type opens nothing.
			if (jobs.get(position - 1).taskType == 1
					|| jobs.get(position - 1).taskType == 2) {
				Intent intent = new Intent(activity,
						JobDetailCompanyActivity.class);
				intent.putExtra("job", jobs.get(position - 1));
				startActivity(intent);
			} else if (jobs.get(position - 1).taskType == 3
					|| jobs.get(position - 1).taskType == 4) {
				Intent intent = new Intent(activity,
						ReleaseJobDetailActivity.class);
				intent.putExtra("job", jobs.get(position - 1));
				startActivity(intent);
			}
		}
	}
}

/*
 * Hosts the home screen: a ViewPager with three fragments, switched by a RadioGroup of tabs.
 * onCreate resolves the current city name from the local Region table by the user's nowCityId,
 * falling back to fixed defaults when no row matches. It then builds the fragments and the pager,
 * and registers a city-change broadcast receiver that onDestroy unregisters. setTitle pushes the
 * city name into the home fragment's header. The message and personal-info tabs require login;
 * when logged out, the checked tab goes back to the first one and the login screen opens.
 */
package com.elvanor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.profile.HomeFragment;
import com.elvanor.profile.MessageFragment;
import com.elvanor.profile.PersonalInfoFragment;
import com.elvanor.util.AppConfig;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.PopMenuUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.HeaderBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener {
	
	@ViewInject(R.id.vp_home)
	private ViewPager viewPager;

	@ViewInject(R.id.home_rg)
	private RadioGroup tabGroup;

	@ViewInject(R.id.home_rb_first)
	private RadioButton firstTab;
	@ViewInject(R.id.home_rb_community)
	private RadioButton communityTab;
	@ViewInject(R.id.home_rb_info)
	private RadioButton infoTab;
	
	/**
	 * These are created in initLocation. Until then they are null, and setTitle relies on its
	 * catch block to survive that.
	 */
	public HomeFragment homeFragment;
	public MessageFragment communityFragment;
	public PersonalInfoFragment infoFragment;
	
	List<android.support.v4.app.Fragment> fragments;
	private FragmentManager fragmentManager;
	
	/**
	 * The city name shown in the home fragment header. It is set in initLocation and replaced in
	 * onActivityResult.
	 */
	public String cityName;
	
	/**
	 * Tab index from 0 to 2. It matches the order of the fragments list and the ViewPager page
	 * shown.
	 */
	int currentTab = 0;

	private HomePagerAdapter pagerAdapter;

	private CityChangeReceiver cityChangeReceiver;

	String savedCityName;
	String savedProvinceName;
	int savedCityId;
	int savedProvinceId;
	int savedAreaId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is wrapped in a HeaderBar and set first, because ViewUtils.inject below can
		// only bind the @ViewInject fields once the views exist.
		header = new HeaderBar(this, R.layout.home);
		setContentView(header);
		// The header offers only the "+" menu here; the city and search sit in the home list header.
		header.setLeft1(false);
		header.setRight2(true);
		header.right2Btn.setOnClickListener(this);
		ViewUtils.inject(this);
		app.addActivity(this);
		app.appContext = this;
		AppConfig.logError(tag, "=========onCreate========");
		showToast(null);
		// initLocation builds the fragments and the pager, so it must run before registerListeners
		// starts reacting to tab changes.
		initLocation();
		registerListeners();
	}
	

	
	/**
	 * For the message and user-info titles, the header's left and right parts are hidden and the
	 * title is shown. For any other title, the header shows the city name instead.
	 */
	public void showTab(String title) {
		if("消息".equals(title) || "用户信息".equals(title)){
			setHeaderLeftVisible(false);
			showToast(title);
			setLoading(false);
			setHeaderRightVisible(false);
		}else{
			setTitle(cityName);
			setLoading(false);
			showToast(null);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		AppConfig.logError(tag, "=========onRestart========");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setTitle(cityName);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppConfig.logError(tag, "=========onActivityResult========="+resultCode);
		// 100 is the request code used when CityActivity is opened. The Region is re-read by the
		// user's nowCityId, and the screen updates only when cityName is non-empty and differs
		// from the row's name. For example, "A" with a row named "B" becomes "B" and the home
		// fragment reloads its data.
		if(requestCode == 100){
			try {
				Region cityfegion = JobApp.getInstance().getDbManager().findFirst(Selector.from(Region.class).where("id","=",JobApp.getInstance().getPerUser().nowCityId));
				if(!StringUtil.isEmpty(this.cityName) && cityfegion != null && !this.cityName.equals(cityfegion.name)){
					this.cityName = cityfegion.name;
					setTitle(cityName);
					setLoading(false);
					homeFragment.reloadData();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back sends the app to the launcher's home screen instead of finishing this activity, and
		// the key is consumed by returning true.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(Intent.ACTION_MAIN);  
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			intent.addCategory(Intent.CATEGORY_HOME);  
			startActivity(intent); 
		}else{
			result = super.onKeyDown(keyCode, event);				
		}
		return result;
	}
	
	private void initLocation(){
		AppConfig.logError(tag, "====indata====indata=====indata==");
		if (app.isLoginState()) {
		}

		// Looks up the Region with the user's nowCityId. If no row matches, the literal city name
		// is used, and the fallback ids and coordinates are written back through setPerUser so
		// later lookups find a city.
		if (!app.isLoginState()) {
			try {
				Region cityfegion = JobApp.getInstance().getDbManager().findFirst(Selector.from(Region.class).where("id","=",JobApp.getInstance().getPerUser().nowCityId));
				if(cityfegion == null){
					cityName = "上海";
					PerUser perUser = JobApp.getInstance().getPerUser();
					perUser.nowProvinceId = 2;
					perUser.nowCityId = 36;
					perUser.lat = 31.2207f;
					perUser.lon = 121.463f;
					JobApp.getInstance().setPerUser(perUser);
					AppConfig.logError(tag, "====1===IF===1==="+ cityName);
				}else{
					cityName = cityfegion.name;
					AppConfig.logError(tag, "====1===ELSE===1==="+ cityName);
				}
				setTitle(cityName);
				setLoading(false);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			try {
				Region cityfegion = JobApp.getInstance().getDbManager().findFirst(Selector.from(Region.class).where("id","=",JobApp.getInstance().getPerUser().nowCityId));
				if(cityfegion == null){
					cityName = "上海";
					PerUser perUser = JobApp.getInstance().getPerUser();
					
					perUser.nowProvinceId = 2;
					perUser.nowCityId = 36;
					perUser.lat = 31.2207f;
					perUser.lon = 121.463f;
					JobApp.getInstance().setPerUser(perUser);
					AppConfig.logError(tag, "====2===ELSE===3==="+ cityName);
				}else{
					cityName = cityfegion.name;
					AppConfig.logError(tag, "====2===IF===3==="+ cityName);
				}
				setTitle(cityName);
				setLoading(false);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		// On a first create homeFragment is still null here, so only the base title is set;
		// setTitle's catch absorbs the failure.
		setTitle(cityName);
		
		// Location updates start on every create, before the fragments are built.
		app.locationClient.start();
		// 提示登录密码
		String pass = getIntent().getStringExtra("pass");
		// A password passed as the "pass" extra is shown once in a dialog with a dismiss button.
		if (!StringUtil.isEmpty(pass)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("您的登录密码是：" + pass);
			builder.setTitle("提示");
			builder.setPositiveButton("确定",new DismissClickListener(this));
			builder.create().show();
		}
		//初始化fragment
		fragments = new ArrayList<android.support.v4.app.Fragment>();
		fragmentManager = getSupportFragmentManager();
		homeFragment = new HomeFragment();
		fragments.add(homeFragment);
		communityFragment = new MessageFragment();
		fragments.add(communityFragment);
		infoFragment = new PersonalInfoFragment();
		fragments.add(infoFragment);
		initViewPager();
		// Called again now that homeFragment exists. It still reaches localCity only if the
		// fragment's header has already been created; otherwise the catch logs the exception.
		setTitle(cityName);//显示默认的城市名称
	}
	
	@Override
	protected void setTitle(String title) {
		super.setTitle(title);
		try {
			AppConfig.logError(tag, "===1===homeFragment====="+1+"=="+homeFragment);
			AppConfig.logError(tag, "===1===homeFragment.headerViewHolder====="+1+"=="+homeFragment.header);
			AppConfig.logError(tag, "===1===homeFragment.headerViewHolder.tv_local====="+1+"=="+homeFragment.header.localCity);
			AppConfig.logError(tag, "===1===setLocalCity====="+1+"=="+title);
			homeFragment.header.localCity.setText(title);
			AppConfig.logError(tag, "===2===setLocalCity====="+2+"=="+title);
		} catch (Exception e) {
			e.printStackTrace();
			AppConfig.logError(tag, "======Exception======="+e);
		}
	}
	
	/**
	 * Unlike setTitle this has no catch, so calling it before the home fragment's header exists
	 * throws.
	 */
	public void refreshCityView() {
		homeFragment.header.localCity.setText(this.cityName);
	}
	
	@Override
	protected void onHeaderSearchClick(View v) {
		super.onHeaderSearchClick(v);
		startActivity(new Intent(context, JobSearchActivity.class));
	}
	
	@Override
	protected void onHeaderLeft2Click(View v) {
		super.onHeaderLeft2Click(v);
		Intent intent = new Intent(context, CityActivity.class);
		// The result comes back to onActivityResult under request code 100.
		startActivityForResult(intent, 100);
	}

	/**
	 * While this holds anything other than -1, onCheckedChanged returns at once and ignores tab
	 * changes.
	 */
	int pendingTab = -1 ;
    @Override
    protected void onHeaderRight2Click(View v) {
        super.onHeaderRight2Click(v);
        locateClicked = true;
        app.locationClient.start();
        // The screen width in pixels is passed along with the city label as the anchor for the
        // popup menu.
        int px = getWindowManager().getDefaultDisplay().getWidth();
        PopMenuUtils.showPopMenu(homeFragment.header.localCity,context,px);
    }

    boolean locateClicked = false;

	private void registerListeners(){
		tabGroup.setOnCheckedChangeListener(this);
		
		// The receiver holds this activity and is registered in onCreate, matching the unregister
		// in onDestroy.
		IntentFilter filterf = new IntentFilter("com.elvanor.fragment.HomeFragment_city_change");
		cityChangeReceiver = new CityChangeReceiver(this);
		registerReceiver(cityChangeReceiver , filterf);
	}
	
	private void initViewPager() {
		AppConfig.logError(tag, "==========setUpViewPager=========");
		pagerAdapter = new HomePagerAdapter(this, fragmentManager);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both neighbours of any page alive, so all three fragments stay in
		// memory while tabs switch.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(pendingTab != -1){
			return;
		}
		switch (checkedId) {
		case R.id.home_rb_first:
			currentTab = 0;
			setTitle(cityName);
			setLoading(false);
			break;
		case R.id.home_rb_community:
			// Checking the first tab fires this listener again, which sets currentTab to 0 and
			// moves the pager. The early return then skips the setCurrentItem call at the end for
			// this outer call.
			if (!app.isLoginState()) {
				firstTab.setChecked(true);
				ToastUtils.showToast(context, "亲，登录后才能查看消息");
				LoginActivityLauncher.startLoginActivity(context);
				return;
			}
			currentTab = 1;
			showTab("消息");
			communityFragment.loadIfReady();
			
			break;
		case R.id.home_rb_info:
			if (!app.isLoginState()) {
				firstTab.setChecked(true);
				ToastUtils.showToast(context, "亲，登录后才能查看个人信息");
				LoginActivityLauncher.startLoginActivity(context);
				return;
			}
            //判断现在版本与本地版本是否一致
            if(infoFragment.redPointView!=null){
                // The red point shows when the running version name differs from the newer version
                // code stored in prefs.
                if(!JobApp.getInstance().getVersionName().equals(JobApp.getInstance().getPrefs().getNewVersionCode())){
                    infoFragment.redPointView.setVisibility(View.VISIBLE);
                }
                else {
                    infoFragment.redPointView.setVisibility(View.GONE);
                }
            }

            currentTab = 2;
			showTab("用户信息");
			infoFragment.refreshUserInfo();
			
			break;
		}
		// false switches pages without the smooth-scroll animation.
		viewPager.setCurrentItem(currentTab, false);
	}
	
	/**
	 * Checking a button fires onCheckedChanged, which does the switching. Afterwards, whenever the
	 * user is logged out, it forces tab 0, shows the toast and opens login, whatever tabTo was.
	 */
	void selectTab(int tabTo){
		switch (tabTo) {
		case 0:
			firstTab.setChecked(true);
			break;
		case 1:
			communityTab.setChecked(true);
			break;
		case 2:
			infoTab.setChecked(true);
			break;
		}
		if(!app.isLoginState()) {
			ToastUtils.showToast(context, "亲，登录后才能查看消息");
			firstTab.setChecked(true);
			currentTab = 0;
			viewPager.setCurrentItem(currentTab, false);
			LoginActivityLauncher.startLoginActivity(context);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in registerListeners.
		unregisterReceiver(cityChangeReceiver);
	}
	
}

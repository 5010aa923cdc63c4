/*
 * Shows the detail screen for one Job, passed in the launching intent under "job", and handles
 * every button on it. onCreate sets up the header and then calls initData, which reads the screen
 * metrics, the job, the picture adapter and the share view before starting
 * ReleaseJobDetailLoadTask. initListeners runs only after that, because three of its handlers
 * belong to views that initSharePopup creates. Clicks go to onClick, which starts other activities
 * or background tasks depending on login state and on job fields. The send-resume view can also be
 * dragged inside the screen through onTouch, and showMap turns the job address into a nearby place
 * search in an external map app.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.baidu.mapapi.utils.poi.PoiParaOption;
import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.entity.Region;
import com.elvanor.util.AppConfig;
import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.ShareUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ReleaseJobDetailActivity extends BaseActivity implements View.OnTouchListener{
    @ViewInject(R.id.sv)
	RelativeLayout scrollView;	
	/**head*/
	@ViewInject(R.id.iv_release_detail_head)
	ImageView headImage;
    @ViewInject(R.id.tv_release_detail_level)
	TextView level;
	@ViewInject(R.id.tv_release_detail_nick)
	TextView nick;	
	@ViewInject(R.id.tv_release_detail_title)
	TextView title;
	/**类型*/
	@ViewInject(R.id.tv_release_detail_type)
	TextView type;
	@ViewInject(R.id.tv_release_detail_type2)
	TextView type2;
	@ViewInject(R.id.tv_release_detail_date)
	TextView date;
	@ViewInject(R.id.tv_price)
	TextView price;
	@ViewInject(R.id.tv_release_lable_true1)
	TextView label1;
	@ViewInject(R.id.tv_release_lable_true2)
	TextView label2;
	@ViewInject(R.id.tv_release_lable_true3)
	TextView label3;
	/**性别*/
	@ViewInject(R.id.tv_release_detail_gender)
	TextView gender;
	/**人数 */
	@ViewInject(R.id.tv_release_detail_num)
	TextView num;	
	@ViewInject(R.id.tv_release_detail_jie_type)
	TextView jieType;	
	/**任务描述*/
	@ViewInject(R.id.tv_release_detail_desprition)
	TextView description;
	/**图片*/
	@ViewInject(R.id.gv_release_detail_picture)
	GridView pictureGrid;
	/**联系方式*/
	@ViewInject(R.id.tv_release_detail_phone_num)
	TextView phoneNum;
	@ViewInject(R.id.tv_release_detail_dingwei)
	TextView location;
	@ViewInject(R.id.re_yijingbaoming)
	RelativeLayout signUpLayout;
	@ViewInject(R.id.re_release_ping_detail)
	RelativeLayout pingDetailLayout;
	@ViewInject(R.id.tv_release_detail_ping_nul)
	TextView noPingText;	
	@ViewInject(R.id.tv_release_detail_more_ping)
	private TextView morePing;
	@ViewInject(R.id.iv_release_detail_ping_head)
	ImageView pingHead;
	@ViewInject(R.id.tv_release_detail_ping_nick)
	TextView pingNick;
	@ViewInject(R.id.tv_release_detail_ping_date)
	TextView pingDate;
	@ViewInject(R.id.tv_release_detail_ping)
	TextView pingContent;	
	@ViewInject(R.id.tv_release_detail_ping_level)
	TextView pingLevel;
	@ViewInject(R.id.tv_release_detail_cheng_line)
	TextView chengLine;	
	@ViewInject(R.id.tv_release_detail_ping_line)
	TextView pingLine;
	@ViewInject(R.id.re_release_ping_detail1)
	RelativeLayout pingDetailLayout1;
	@ViewInject(R.id.iv_release_detail_ping_head1)
	ImageView pingHead1;
	@ViewInject(R.id.tv_release_detail_ping_nick1)
	TextView pingNick1;
	@ViewInject(R.id.tv_release_detail_ping_date1)
	TextView pingDate1;		
	@ViewInject(R.id.tv_release_detail_ping_level1)
	TextView pingLevel1;	
	/**收藏*/
	@ViewInject(R.id.release_detail_shoucang)
	ImageButton favoriteButton;
	/**评论*/
	@ViewInject(R.id.release_detail_pinglun)
	private ImageButton commentButton;
	/**投诉*/
	@ViewInject(R.id.release_detail_tousu)
	private ImageButton complaintButton;	
	/**报名*/
	@ViewInject(R.id.release_detail_baoming_now)
	Button signUpButton;	
	@ViewInject(R.id.sv_out)
	RelativeLayout outerScroll;
	/**加载*/
	@ViewInject(R.id.ll_loading)
	LinearLayout loadingLayout;
	/**发送简历*/
	@ViewInject(R.id.tv_send_resume)
	private TextView sendResume;
	
	/**
	 * Comes from the intent extra and may be null; some handlers check it, while the share
	 * handlers read job.id directly.
	 */
	Job job;
	DetailImageAdapter pictureAdapter;	
	private View shareView;
	private ImageView qqShare;	
	private ImageView wxShare;	
	private ImageView sinaShare;	
	PopupWindow popupWindow;	
	private ClickDismissPop sharePopup;
	/**缓存地址*/
	private Region cityRegion;
	/**
	 * Both are filled by showMap from the local database and decide where the map search is
	 * centred.
	 */
	private Region distRegion;
	ArrayList<String> pictures=new ArrayList<String>();
	/**拖动*/	
	int lastRawX;  
    int lastRawY;  
    /**
     * screenWidth and maxHeight bound dragging; maxHeight is the display height minus 200 pixels,
     * so a 1920-pixel display gives 1720.
     */
    DisplayMetrics metrics;  
    int screenWidth;  
    int maxHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		
		setContentLayout(R.layout.release_job_detail);
		setHeaderTitle("找事详情");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(false);	
		// initData must run before initListeners, because qqShare, wxShare and sinaShare stay null
		// until initSharePopup inflates the share view.
		initData();
		initListeners();
	}
	
	/**
	 * Drags the touched view by the pointer's movement while keeping it inside the bounds from
	 * initData. Returning false leaves the event to the view's own handling, so a tap still
	 * reaches its click listener.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();  
		AppConfig.logError("TAG", "Touch:"+action);
        switch (action) {  
        case MotionEvent.ACTION_DOWN:  
            lastRawX = (int) event.getRawX();  
            lastRawY = (int) event.getRawY();  
            break;

        case MotionEvent.ACTION_MOVE:  
            int deltaX = (int) event.getRawX() - lastRawX;  
            int deltaY = (int) event.getRawY() - lastRawY;  
            int left = view.getLeft() + deltaX;  
            int bottom = view.getBottom() + deltaY;  
            int right = view.getRight() + deltaX;  
            int top = view.getTop() + deltaY;  
            if (left < 0) { // 设置拖动后控件进入控件的范围，不设置时控件可以拖出范围  
                left = 0;  
                right = left + view.getWidth();  
            }  
            if (top < 0) {  
                top = 0;  
                bottom = top + view.getHeight();  
            }  
            // Each clamp keeps the view's size by recomputing the opposite edge from getWidth or
            // getHeight. With screenWidth 1080 and width 200, a left of 950 gives right 1150,
            // which is clamped to 1080, and left moves to 880.
            if (right > screenWidth) {  
                right = screenWidth;  
                left = right - view.getWidth();  
            }  
            if (bottom > maxHeight) {  
                bottom = maxHeight;  
                top = bottom - view.getHeight();  
            }  
            // The clamped bounds are applied directly, and the stored raw position is then updated
            // so the next delta starts from here.
            view.layout(left, top, right, bottom);  
            lastRawX = (int) event.getRawX();  
            lastRawY = (int) event.getRawY();
            ToastUtils.showToast(this, "当前位置："+left+","+top+","+right+","+bottom, 0);
            view.postInvalidate(); // 实现拖动效果  
            break;

        case MotionEvent.ACTION_UP:  
            break;
        }  
        return false;
	}
	private void initData(){
		// Metrics are read first so that onTouch has its bounds before any drag can start.
		metrics = getResources().getDisplayMetrics();  
        screenWidth = metrics.widthPixels;  
        maxHeight = metrics.heightPixels - 200;
		job=(Job) getIntent().getSerializableExtra("job");
		setHeaderBackground(getResources().getDrawable(R.drawable.share_right_other));
		pictureAdapter=new DetailImageAdapter(this, context, pictures);
		initSharePopup();
		
		// The same task runs again from onActivityResult whenever a started screen returns result
		// code 200.
		new ReleaseJobDetailLoadTask(this).execute();	
	}
	/**
	 * Inflates the share layout once and keeps its three icon views; the popup window itself is
	 * built on each onSearchClick.
	 */
	private void initSharePopup(){
		shareView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.yaoqing_pop, null);
		qqShare=(ImageView) shareView.findViewById(R.id.iv_qq_yao);
		wxShare=(ImageView) shareView.findViewById(R.id.iv_wx_yao);
		sinaShare=(ImageView) shareView.findViewById(R.id.iv_sina_yao);				
	}
	/**
	 * Each tap builds a new ClickDismissPop around the same shareView and shows it at the bottom
	 * centre of scrollView. sharePopup always refers to the latest popup, which the share icon
	 * handlers dismiss.
	 */
	@Override
	protected void onSearchClick(View v){
		super.onSearchClick(v);		
		sharePopup = new ClickDismissPop(this, shareView);
		sharePopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);			
	}	
	
	private void initListeners(){	
		morePing.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		complaintButton.setOnClickListener(this);
		signUpButton.setOnClickListener(this);
		qqShare.setOnClickListener(this);
		sinaShare.setOnClickListener(this);
		wxShare.setOnClickListener(this);	
		signUpLayout.setOnClickListener(this);
		// sendResume gets both a touch and a click listener; onTouch returns false, so both of
		// them receive the gesture.
		sendResume.setOnTouchListener(this);
		sendResume.setOnClickListener(this);
		location.setOnClickListener(this);
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);	
		switch (v.getId()) {
		case R.id.re_yijingbaoming:
			// The sign-up list opens only for a logged-in user whose id equals the job's userId;
			// for anyone else the tap does nothing.
			if(job!=null&&app.isLogin()&&job.userId==app.getPerUser().id){
				Intent intent=new Intent(context, BaoMingListActivity.class);		
				intent.putExtra("job", job);
				intent.putExtra("taskId", job.id);
		    	startActivity(intent);
			}
			break;
		case R.id.tv_release_detail_dingwei:			
			if(job!=null&&!StringUtil.isEmpty(job.addr)){  
				showMap();	
			}			
			break;
		case R.id.tv_release_detail_more_ping:
			Intent intent=new Intent(context, ReleaseJobMorePingLunActivity.class);		
			intent.putExtra("job", job);
	    	startActivity(intent);
			break;
		case R.id.release_detail_shoucang:	
			if(app.isLogin()){
				// A non-zero favoriteId marks the job as already a favorite, so the tap cancels
				// it; a null job or a favoriteId of 0 starts the favorite task.
				if(job!=null&&job.favoriteId!=0){
					new ReleaseJobCancelFavoriteTask(this).execute();
				} else {
					new ReleaseJobFavoriteTask(this).execute();
				}
			}else{
				ToastUtils.showToast(context, "亲，登录后才能收藏");
				LoginActivityLauncher.startLoginActivity(context);
			}	
			break;
		case R.id.release_detail_pinglun:
			Intent intent6=new Intent(context, EdPingLunActivity.class);		
			intent6.putExtra("job", job);
			// Request code 100 is not checked on return: onActivityResult reloads the job for any
			// request whose result code is 200.
			startActivityForResult(intent6, 100);
			break;
		case R.id.release_detail_tousu:
			Intent intent2=new Intent(context, YiJianActivity.class);
			intent2.putExtra("type", "tousu");
			startActivity(intent2);
			break;
		case R.id.release_detail_baoming_now:
			// Enrolling needs login; the break inside this branch skips the enroll task.
			if(!app.isLogin()){
				ToastUtils.showToast(context, "亲，登录后才能报名");
				LoginActivityLauncher.startLoginActivity(context);
				break;
			}
			new ReleaseJobEnrollTask(this).execute();
			break;
		// The share handlers build their link from job.id, so job must be non-null here.
		// sharePopup is already set, because these icons can only be reached through the popup
		// shown in onSearchClick.
		case R.id.iv_qq_yao:
			ShareUtils.shareToQQ(this, "分享找事", "这里有个狂野boy找我事儿~别压抑天性，上啊！", "http://w.jobshare.example/h5/viewDo.html?id="+job.id);
			sharePopup.dismiss();
			break;
		case R.id.iv_wx_yao:	
			ShareUtils.shareToWeChat(context, "分享找事", "这里有个狂野boy找我事儿~别压抑天性，上啊！", "", "http://w.jobshare.example/h5/viewDo.html?id="+job.id, "3");
			sharePopup.dismiss();
			break;
		case R.id.iv_sina_yao:
			ShareUtils.shareToApp(this, 6, "分享找事http://w.jobshare.example/h5/viewDo.html?id="+job.id+"这里有个狂野boy找我事儿~别压抑天性，上啊！");
			sharePopup.dismiss();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onStart() {
		super.onStart();		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==200){			
			new ReleaseJobDetailLoadTask(this).execute();	
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// Dismisses each popup that is still showing so no window outlives the activity, and drops
		// the reference.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			System.gc();
		}
		if (sharePopup != null && sharePopup.isShowing()) {
			sharePopup.dismiss();
			sharePopup = null;
			System.gc();
		}
	}
	/** 打开百度地图，并显示地点**/
	public void showMap(){
		
		try {
			// Looks up the city and district Region rows by the job's ids. A DbException is only
			// printed, and the search still goes on with whatever the two fields hold.
			cityRegion = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", job.cityId));
			distRegion = (Region) database.findFirst(Selector.from(Region.class).where("id", "=", job.distId)); 
		} catch (DbException e) {
			e.printStackTrace();
		}			
		String addressLocation=job.addr;
		// The city name is put in front when the address lacks it, so city "CityA" and address
		// "Road 1" give "CityARoad 1"; with no city row the address is used unchanged.
		if(null!=cityRegion){
			if (!addressLocation.contains(cityRegion.name)){
				addressLocation=cityRegion.name+addressLocation;
			}
		}		
		// The search centre is chosen in this order: district coordinates, then city coordinates,
		// then the job's own lat and lon. The keyword and the radius of 2000 are the same in every
		// branch.
		PoiParaOption para = null;
		LatLng ltLng=new LatLng(job.lat, job.lon);
		if (null!=distRegion){//当区域信息不为空
		 	ltLng=new LatLng(distRegion.lat, distRegion.lon);
			para = new PoiParaOption().key(addressLocation).center(ltLng)  
					.radius(2000);
		}else if (null!=cityRegion){//当城市信息不为空时
		 	ltLng=new LatLng(cityRegion.lat, cityRegion.lon);
			para = new PoiParaOption().key(addressLocation).center(ltLng)  
					.radius(2000);
		}else{//当既没有城市名也没有区域名
			para = new PoiParaOption().key(addressLocation).center(ltLng)  
					.radius(2000);
		}	
		AppConfig.logError(className, "=========天安门==========");
		// Any exception from opening the search, for example when the map app is missing, leads to
		// the install prompt.
		try {  
		    BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(para, this);  
		} catch (Exception e) {  
		    e.printStackTrace();  
		    showMapInstallDialog();
		}
	}
	/** 提示未安装百度地图app或app版本过低**/
	public void showMapInstallDialog(){
        // Only builds and shows the prompt; what each button does lives in MapOpenClickListener
        // and DialogDismissClickListener, and both are given this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new MapOpenClickListener(this));
        builder.setNegativeButton("取消", new DialogDismissClickListener(this));
        builder.create().show();
	}		
}

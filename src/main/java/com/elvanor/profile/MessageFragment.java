/*
 * Shows the signed-in user's messages in three tabs, user, system and notes, each with its own
 * list, one shared MessageAdapter and a pull-to-refresh list view. The radio group switches tabs
 * by pointing currentMsgs at a list, feeding it to the adapter and sliding an indicator line; a
 * tab whose list is empty is loaded through LoadMessageTask. The listeners and tasks in this
 * package read and write the package-private fields directly: currentListKey and lastId drive
 * paging, popup and currentMsgs drive deletion. Tapping a message opens a screen chosen by its url
 * and taskType and records a MsgState row marking it read.
 */
package com.elvanor.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elvanor.R;
import com.elvanor.activity.BroadDetailActivity;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.JobDetailsActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;
import com.elvanor.activity.WebActivity;
import com.elvanor.adapter.MessageAdapter;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Job;
import com.elvanor.entity.Message;
import com.elvanor.entity.MsgState;
import com.elvanor.entity.ShouCang;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener{
	String tag = "CommunityFragment";

	@ViewInject(R.id.sv)
	RelativeLayout rootLayout;
	@ViewInject(R.id.rg_message)
	private RadioGroup messageTypeGroup;
	@ViewInject(R.id.rb_user)
	private RadioButton userRadio;
	@ViewInject(R.id.rb_sys)
	private RadioButton sysRadio;
	@ViewInject(R.id.rb_bro)
	private RadioButton broRadio;
	@ViewInject(R.id.pull_lv)
	PullToRefreshListView listView;
	@ViewInject(R.id.ll_bro)
	private LinearLayout broLayout;
	@ViewInject(R.id.iv_check_line)
	private ImageView checkLine;
	
	HomeActivity activity;
	List<Message> userMsgs;
	List<Message> sysMsgs;
	List<Message> noteMsgs;
	/**
	 * After initData it is always the same object as one of the three lists above, so changes
	 * through it affect that tab's list and other code can compare it by reference.
	 */
	List<Message> currentMsgs;
	MessageAdapter adapter;
	private Drawable searchLine;
	private Drawable separator;
	/**
	 * Holds the delete confirm dialog set by MessageLongClickListener so DeleteConfirmListener can
	 * dismiss it.
	 */
	PopupWindow popup;
	private int tabWidth;

	private DisplayMetrics metrics;
	/**
	 * userRadio is still null when this initializer runs, before view injection, so initData
	 * assigns the field again.
	 */
	private RadioButton selectedRadio = userRadio;
	/**
	 * Set when loadIfReady is called before onCreateView has injected the views; onActivityCreated
	 * then does the deferred load.
	 */
	private boolean pendingLoad = false;
	/**
	 * Deleted note ids from prefs, read once in initData; LoadMessageTask drops notes whose id
	 * matches one of them.
	 */
	String deletedIds = "";

	/**
	 * Index of the tab the indicator currently sits under, used as the start of the next slide.
	 */
	private int tabIndex = 0;

	// 消息种类的key
	String currentListKey = "myUserMsgList";
	
	// 分页加载的id
	int lastId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (HomeActivity) getActivity();
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.communityfragment, null);
		ViewUtils.inject(this, view);
		initData();
		bindListeners();
		return view;
	}

	private void initIndicator() {
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each of the three tabs gets a third of the screen width: at 1080 px, tabWidth is 360,
		// the line is 288 px wide and 3 px tall with a 36 px left margin.
		tabWidth = (int) (metrics.widthPixels / 3.0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth * 4 / 5, 3);
		params.setMargins(tabWidth / 10, 0, tabWidth / 20, 0);
		checkLine.setLayoutParams(params);
	}

	private void animateIndicator(int source, int target) {
		// Slides from the source tab's offset to the target's, e.g. 0 to 720 px for tab 0 to tab 2
		// at 360 px per tab; setFillAfter keeps the line at the end point.
		TranslateAnimation animation = new TranslateAnimation(tabWidth * source,
				tabWidth * target, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);

		checkLine.startAnimation(animation);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the views exist for a load deferred by loadIfReady; it
		// starts only when every list is empty, so a filled fragment does not fetch again.
		if (pendingLoad) {
			if (!JobApp.getInstance().isLoginState()) {
				ToastUtils.showToast(activity, "亲，您未登录无法查看消息");
			}
			// 消息列表都为空时，才加载
			else if ((userMsgs == null && sysMsgs == null && noteMsgs == null)
					|| (userMsgs.size() == 0 && sysMsgs.size() == 0 && noteMsgs
							.size() == 0))
				// 加载消息
				new LoadMessageTask(MessageFragment.this, currentListKey,
						"load").execute();
		}
	}

	public void loadIfReady() {
		// listView is null until injection in onCreateView, so the load is deferred to
		// onActivityCreated.
		if (listView == null) {
			pendingLoad = true;
		} else {
			
			// 如果没有登录，则显示提示
			if (!JobApp.getInstance().isLoginState()) {
				ToastUtils.showToast(activity, "亲，您未登录无法查看消息");
			}
			// 消息列表都为空时，才加载
			else if ((userMsgs == null && sysMsgs == null && noteMsgs == null)
					|| (userMsgs.size() == 0 && sysMsgs.size() == 0 && noteMsgs
							.size() == 0)) {
				// 加载消息
				new LoadMessageTask(MessageFragment.this, currentListKey,
						"load").execute();
			}
		}
	}

	private void initData() {
		initIndicator();
		searchLine = getResources().getDrawable(R.drawable.search_line_iv);
		separator = getResources().getDrawable(R.drawable.xiaoxi_shuxian);
		searchLine.setBounds(0, 0, searchLine.getMinimumWidth(),
				searchLine.getMinimumHeight());
		// The separator takes the search line's size, not its own.
		separator.setBounds(0, 0, searchLine.getMinimumWidth(),
				searchLine.getMinimumHeight());
		
		deletedIds = JobApp.getInstance().getPrefs().getDelNoteMsg();
		selectedRadio = userRadio;
		// The checked state is set before bindListeners registers onCheckedChanged, so these calls
		// start no load.
		userRadio.setChecked(true);
		sysMsgs = new ArrayList<Message>();
		noteMsgs = new ArrayList<Message>();
		userMsgs = new ArrayList<Message>();
		// Matches the user tab checked above and the list the adapter starts with.
		currentMsgs = userMsgs;
		adapter = new MessageAdapter(activity, userMsgs);
		listView.setAdapter(adapter);
		userRadio.setChecked(true);
		adapter.activity = activity;
	}

	private void bindListeners() {
		messageTypeGroup.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new MessageRefreshListener(MessageFragment.this));
		listView.setOnItemLongClickListener(new MessageLongClickListener(MessageFragment.this));
		

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Every tab case resets the previous radio's text color, repoints currentMsgs and loads
		// only if that tab's list is empty; the notes case leaves broLayout's visibility as it is.
		switch (checkedId) {
		case R.id.rb_user:
			animateIndicator(tabIndex, 0);
			tabIndex = 0;

			currentListKey = "myUserMsgList";

			adapter.updateData(userMsgs);
			broLayout.setVisibility(View.GONE);

			selectedRadio.setTextColor(activity.getResources().getColor(
					R.color.pinglun));
			selectedRadio = userRadio;
			if (userMsgs.size() == 0)
				new LoadMessageTask(MessageFragment.this, currentListKey,
						"load").execute();
			currentMsgs = userMsgs;
			break;
		case R.id.rb_sys:

			animateIndicator(tabIndex, 1);
			tabIndex = 1;

			currentListKey = "mySysMsgList";

			adapter.updateData(sysMsgs);
			broLayout.setVisibility(View.GONE);

			selectedRadio.setTextColor(activity.getResources().getColor(
					R.color.pinglun));
			selectedRadio = sysRadio;
			if (sysMsgs.size() == 0)
				new LoadMessageTask(MessageFragment.this, currentListKey,
						"load").execute();
			currentMsgs = sysMsgs;
			break;
		case R.id.rb_bro:

			animateIndicator(tabIndex, 2);
			tabIndex = 2;

			currentListKey = "noteMsgList";

			adapter.updateData(noteMsgs);

			selectedRadio.setTextColor(activity.getResources().getColor(
					R.color.pinglun));
			selectedRadio = broRadio;
			if (noteMsgs.size() == 0)
				new LoadMessageTask(MessageFragment.this, currentListKey,
						"load").execute();
			currentMsgs = noteMsgs;
			break;

		default:
			break;
		}

		// An unmatched id leaves currentListKey unchanged, so this reassigns the same key.
		adapter.listType = currentListKey;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Message item = null;
		// List positions are one higher than list indexes here, as in DeleteConfirmListener, so
		// position 1 reads index 0.
		if ("myUserMsgList".equals(currentListKey)) {
			item = userMsgs.get(position - 1);
			
			
			// A non-empty url wins over taskType; types 1 and 2 open the company job screen with a
			// Job under "cang", 3, 4 and 8 open the release screen with a Job under "job", and any
			// other type opens nothing but is still marked read below.
			if (!StringUtil.isEmpty(item.url)
					) {
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("url", item.url);
				startActivity(intent);
			} else if (item.taskType == 1 || item.taskType == 2) {
				Intent intent = new Intent(activity,
						JobDetailCompanyActivity.class);

				Job msg = new Job();
				msg.id = item.targetId;
				intent.putExtra("cang", msg);
				startActivity(intent);
			}
			else if(item.taskType == 3 || item.taskType == 4
					|| item.taskType == 8)
			{
				Intent intent=new Intent(activity, ReleaseJobDetailActivity.class);
				
				Job d=new Job();
				d.id=item.targetId;
				// Only type 8 is copied onto the Job; for 3 and 4 it keeps its default.
				if(item.taskType == 8) d.taskType = 8;
				intent.putExtra("job", d);
				startActivity(intent);
			}
				
				
		} else if ("mySysMsgList".equals(currentListKey)) {
			item = sysMsgs.get(position - 1);
			
			
			if (!StringUtil.isEmpty(item.url)
					) {
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("url", item.url);
				startActivity(intent);
			} else if (item.taskType == 1 || item.taskType == 2) {
				Intent intent = new Intent(activity,
						JobDetailCompanyActivity.class);

				Job msg = new Job();
				msg.id = item.targetId;
				intent.putExtra("cang", msg);
				startActivity(intent);
			}
			else if(item.taskType == 3 || item.taskType == 4
					|| item.taskType == 8)
			{
				Intent intent=new Intent(activity, ReleaseJobDetailActivity.class);
				
				Job d=new Job();
				d.id=item.targetId;
				if(item.taskType == 8) d.taskType = 8;				
				intent.putExtra("job", d);
				startActivity(intent);
			}
				
		} else if ("noteMsgList".equals(currentListKey)) {
			item = noteMsgs.get(position - 1);
			// For notes the url is followed only when taskType is 5.
			if (item.taskType == 5 && !StringUtil.isEmpty(item.url)) {
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("url", item.url);
				startActivity(intent);
			} else if (item.taskType == 1 || item.taskType == 2) {
				// Notes of type 1 or 2 go to JobDetailsActivity with a Job under "cang". The other
				// tabs send it to JobDetailCompanyActivity instead.
				Intent intent = new Intent(activity, JobDetailsActivity.class);
				Job jd = new Job();
				jd.id = item.targetId;
				intent.putExtra("cang", jd);
				startActivity(intent);
			} 
			   else if(item.taskType == 3 ||item.taskType == 4  
					|| item.taskType == 8)
				   
				{
					Intent intent=new Intent(activity, ReleaseJobDetailActivity.class);
					
					Job d=new Job();
					d.id=item.targetId;
					if(item.taskType == 8) d.taskType = 8;										
					intent.putExtra("job", d);
					startActivity(intent);
				}
			   else if(item.taskType == 11){
				   Intent i =new Intent(activity, BroadDetailActivity.class);
				   // Type 11 passes the whole Message rather than a Job holding only an id.
				   i.putExtra("message", noteMsgs.get(position-1));
				   startActivity(i);
			   }
		}
		
		
		//查看以读过消息后，将小圆点去除
		ImageView ivPoint = (ImageView) view.findViewById(R.id.iv_point);
		ivPoint.setVisibility(View.GONE);
		
		//（本地）更新已读消息状态
		DbUtils db = JobApp.getInstance().getDbManager();
		MsgState state = new MsgState();
		state.msgId = item.id;
		state.userId = JobApp.getInstance().getPerUser().id;
		try {
			// Saves a MsgState only when none exists for this msgId and userId pair, so tapping a
			// message twice adds no second row; a DbException is printed and the read state is not
			// stored.
			MsgState queryMsgState = db.findFirst(Selector.from(MsgState.class)
					.where("msgId", "=", item.id)
					.and(WhereBuilder.b("userId", "=", JobApp
								.getInstance().getPerUser().id)));
			
			if(queryMsgState == null)
				db.save(state);
			
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}

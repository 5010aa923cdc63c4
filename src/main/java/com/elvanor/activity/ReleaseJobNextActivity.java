/*
 * Shows a preview of a job that arrives as the serialized "job" extra, lets the user change its
 * contact method, address and pictures, and then either stores it as a local draft or publishes
 * it. fillViews copies the job and the current user into the views. onClick sends taps to child
 * screens (request 1000 for contact or address, 100 for the album, 101 for the camera), to the
 * draft save, or to publishJob. onActivityResult writes what those screens return back onto the
 * shared job and imagePaths. publishJob starts one FileUploadTask per picture, or a
 * ReleaseJobSubmitTask when there are none, and hands this activity to each. resolveRegion turns
 * an address string into province, city and district ids by matching Region rows.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.entity.ReleaseJob;
import com.elvanor.image.CommonUtil;
import com.elvanor.image.PhotoUtils;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.IntentUtil;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布找事下一步
 */
@SuppressLint("InflateParams")
public class ReleaseJobNextActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	// 标题
	@ViewInject(R.id.tv_release_next_title)
	private TextView titleView;
	// 类型
	@ViewInject(R.id.tv_release_next_type)
	private TextView typeView;
	// 价格
	@ViewInject(R.id.tv_price)
	private TextView priceView;
	// 用户头像
	@ViewInject(R.id.iv_release_next_head)
	private ImageView headImage;
	// 用户昵称
	@ViewInject(R.id.tv_release_next_nick)
	private TextView nickView;
	// 日期
	@ViewInject(R.id.tv_release_next_date)
	private TextView dateView;
	// 等级
	@ViewInject(R.id.tv_release_next_level)
	private TextView levelView;
	// 标签1
	@ViewInject(R.id.tv_release_lable_true1)
	private TextView label1View;
	// 标签2
	@ViewInject(R.id.tv_release_lable_true2)
	private TextView label2View;
	// 标签3
	@ViewInject(R.id.tv_release_lable_true3)
	private TextView label3View;
	// 需要性别
	@ViewInject(R.id.tv_release_next_gender)
	private TextView genderView;
	// 需要人数
	@ViewInject(R.id.tv_release_next_num)
	private TextView numView;
	// 结算方式
	@ViewInject(R.id.tv_release_next_jie_type)
	private TextView payForView;
	// 任务描述
	@ViewInject(R.id.tv_release_next_desprition)
	private TextView descView;
	// 任务详情图片
	@ViewInject(R.id.gv_release_next_picture)
	GridView pictureGrid;
	// 联系方式
	@ViewInject(R.id.tv_release_next_phone_num)
	private TextView contactView;

	// 任务地址（在哪里找事）
	@ViewInject(R.id.tv_release_next_dingwei)
	private TextView location;

	// 配图
	ArrayList<String> imagePaths;
	// 配图数据适配器
	private ImageGridAdapter pictureAdapter;

	// 存入草稿箱
	@ViewInject(R.id.bt_release_next_caogao)
	private Button draftButton;
	// 发布任务
	@ViewInject(R.id.bt_release_next_job)
	private Button publishButton;

	// 发布任务实体
	ReleaseJob job;
	// 我的实体
	PerUser user;

	// 拍照或者从相册获取图片弹出窗口
	private AlertDialog picDialog = null;
	// 图片筐对话框
	private View picDialogView;
	// 直接拍照
	private TextView paizhaoText;
	// 相册
	private TextView xiangceText;
	// 取消
	private TextView cancelText;
	// 照的照片
	private File photoFile;

	// 发单类型
	@ViewInject(R.id.rg_release_next)
	private RadioGroup radioGroup;
	// 找人办事
	@ViewInject(R.id.rb_release_next_do)
	private RadioButton doRadio;
	// 找人买东西
	@ViewInject(R.id.rb_release_next_find)
	private RadioButton findRadio;
	/**
	 * 当前等待上传的照片数目
	 */
	int pendingCount = 0;
	/**
	 * 图片参数
	 */
	Map<String, String> imageParams = new HashMap<String, String>();
	/**
	 * 最多的照片数
	 */
	int maxPictures = 3;
	// 发布标记 0 可以操作
	int publishFlag = 0;

	/**
	 * fillViews runs before bindListeners, so the radio button checked from the job's taskType is
	 * set before this activity is registered as the group's change listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_job_next);
		setHeaderTitle("发布找事");

		setLeft2Visible(false);
		setRightVisible(false);
		fillViews();
		bindListeners();
	}

	private void fillViews() {
		// The job is read with no null check and dereferenced at once, so the caller must always
		// put a ReleaseJob under "job".
		job = (ReleaseJob) getIntent().getSerializableExtra("job");

		// A taskType of 3 checks the find radio; any other value, including 0, checks the do
		// radio.
		if (job.taskType == 3) {
			findRadio.setChecked(true);
		} else {
			doRadio.setChecked(true);
		}
		// Non-empty image fields are added in field order and gaps are skipped, so a job with only
		// image1 and image3 set gives a two-entry list.
		imagePaths = new ArrayList<String>();
		if (!StringUtil.isEmpty(job.image1)) {
			imagePaths.add(job.image1);
		}
		if (!StringUtil.isEmpty(job.image2)) {
			imagePaths.add(job.image2);
		}
		if (!StringUtil.isEmpty(job.image3)) {
			imagePaths.add(job.image3);
		}
		if (!StringUtil.isEmpty(job.image4)) {
			imagePaths.add(job.image4);
		}

		// The adapter is built on this list object; later changes are pushed to it through
		// updateData.
		pictureAdapter = new ImageGridAdapter(this, context, imagePaths);
		pictureGrid.setAdapter(pictureAdapter);

		user = app.getPerUser();
		// Only a head value containing "http" goes through ImageCache. Any other value, null
		// included, is passed to ImageLoader.loadImageAsset with the "head" key.
		if (user.head != null && user.head.contains("http")) {
			ImageCache.displayScaledImage(headImage, user.head);
		} else {
			ImageLoader.loadImageAsset(headImage, user.head, "head");
		}
		nickView.setText(user.nick);
		levelView.setText(user.level);
		titleView.setText(job.name);
		typeView.setText(job.workType);

		// Five workType labels are matched exactly, each to its own background; any other text,
		// including null, gets release_type_moren.
		if ("陪同".equals(job.workType)) {
			typeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.release_type_peitog));
		} else if ("二手".equals(job.workType)) {
			typeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.release_type_ershou));
		} else if ("跑腿".equals(job.workType)) {
			typeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.release_type_paotui));
		} else if ("代购".equals(job.workType)) {
			typeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.release_type_daigou));
		} else if ("网络任务".equals(job.workType)) {
			typeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.release_type_wangluo));
		} else {
			typeView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.release_type_moren));
		}
		// "免费" and "其他" show the unit alone. Otherwise a nonzero salary is shown directly followed
		// by payUnit with no separator, and a zero salary shows "面议".
		if ("免费".equals(job.payUnit) || "其他".equals(job.payUnit)) {
			priceView.setText(job.payUnit);
		} else if (job.salary != 0) {
			priceView.setText(job.salary + job.payUnit);
		} else {
			priceView.setText("面议");
		}
		dateView.setText(job.dateFrom);

		// A null tag makes trim throw, and the catch swallows it, so the label views keep their
		// layout state.
		try {
			if (!StringUtil.isEmpty(job.tag.trim())) {
				// The tags are split on single spaces and only the first three are shown, so "a b
				// c d" fills three labels and drops "d". The third label is only checked once a
				// second one exists.
				String[] lables = job.tag.split(" ");
				if (lables.length > 0) {
					label1View.setVisibility(View.VISIBLE);
					label1View.setText(lables[0]);
				}
				if (lables.length > 1) {
					label2View.setVisibility(View.VISIBLE);
					label2View.setText(lables[1]);
					if (lables.length > 2) {
						label3View.setVisibility(View.VISIBLE);
						label3View.setText(lables[2]);
					}
				}
			}

		} catch (Exception e) {
		}

		// Only "女" and "男" get an icon. Any other value shows the text "不限" in chengse, with the
		// background drawable removed.
		if ("女".equals(job.gender)) {
			genderView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gender_woman));
		} else if ("男".equals(job.gender)) {
			genderView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.gender_man));
		} else {
			genderView.setText("不限");
			genderView.setBackgroundDrawable(null);
			genderView.setTextColor(getResources().getColor(R.color.chengse));
		}
		// Appending "" makes this the String overload of setText, not the int overload that would
		// treat the count as a resource id.
		numView.setText(job.num + "");
		payForView.setText(job.payFor);

		// 描述
		if (!StringUtil.isEmpty(job.descr)) {
			descView.setText(job.descr);
		} else {
			descView.setText("");
		}
		location.setText(user.addr);
		// The user's address is replaced at once, so the field ends up showing job.addr, or
		// nothing when that is empty.
		location.setText("");
		if (!StringUtil.isEmpty(job.addr)) {
			location.setText(job.addr);
		}

		contactView.setText(job.contactNum);
	}

	/**
	 * The picture dialog's three items are bound separately in showPicDialog, because that view
	 * only exists once the dialog is built.
	 */
	private void bindListeners() {
		draftButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		// 联系方式
		contactView.setOnClickListener(this);
		// 任务地址
		location.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The contact and address screens share request code 1000; onActivityResult tells their
		// answers apart by result code 1001 or 1002.
		case R.id.tv_release_next_phone_num:
			Intent contact = new Intent(context,
					ReleaseJobContectTypeActivity.class);
			startActivityForResult(contact, 1000);
			break;
		// 任务地点
		case R.id.tv_release_next_dingwei:
			Intent addr = new Intent(context, ReleaseJobAddrActivity.class);
			startActivityForResult(addr, 1000);
			break;
		// The picture dialog: the "add" tile comes out of imagePaths before the camera (101) or
		// the album (100) opens, and onActivityResult puts it back.
		case R.id.tv_cancle:
			picDialog.dismiss();
			break;
		case R.id.tv_paizhao:
			// If no photo file can be created, the method returns before the "add" tile is removed
			// and while the dialog is still open.
			photoFile = PhotoUtils.createPhotoFile();
			if (photoFile == null) {
				ToastUtils.showToast(context, "sd卡不可用");
				return;
			}
			imagePaths.remove("add");
			startActivityForResult(IntentUtil.getCameraIntent(photoFile), 101);
			picDialog.dismiss();
			break;
		case R.id.tv_xiangce:
			imagePaths.remove("add");
			Intent album = new Intent(context, PhotoActivity.class);
			// The album receives the current list without the "add" tile, and the list it returns
			// replaces imagePaths entirely.
			album.putStringArrayListExtra("images", imagePaths);
			startActivityForResult(album, 100);
			picDialog.dismiss();
			break;

		// 草稿箱
		case R.id.bt_release_next_caogao:
			// On success the draft screen closes, after app.finishActivity(1) is called. A
			// DbException leaves the user on this screen with a failure toast.
			try {
				// Only a job id of 0 or more runs the id-keyed call before database.saveOrUpdate(job); a
				// negative id goes straight to the save.
				if (job.id >= 0) {
					database.delete(ReleaseJob.class,
							WhereBuilder.b("id", "==", job.id));
				}
				database.saveOrUpdate(job);
				ToastUtils.showToast(context, "亲，已为您存入草稿箱");
				app.finishActivity(1);
				finish();
			} catch (DbException e) {
				e.printStackTrace();
				ToastUtils.showToast(context, "亲，存入草稿箱失败");
				AppConfig.logError(className, "=========DbException=======" + e);
			}
			break;
		case R.id.bt_release_next_job:
			// 联系方式必填
			if (StringUtil.isEmpty(job.contactNum)) {
				ToastUtils.showToast(context, "亲,联系方式不能为空");
				return;
			}

			publishJob();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 正确选择联系方式时设置联系方式图标
	 */
	private void setContactIcon(String contactName) {
		// 手机
		if ("手机".equals(contactName)) {
			// setCompoundDrawables draws nothing without bounds, so each icon is first given its
			// minimum width and height. A name matching none of the five branches leaves the
			// current icon in place.
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.phone_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			contactView.setCompoundDrawables(drawable, null, null, null);
			// QQ
		} else if ("QQ".equals(contactName)) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.qq_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			contactView.setCompoundDrawables(drawable, null, null, null);
			// 微信
		} else if ("微信".equals(contactName)) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.weixin_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			contactView.setCompoundDrawables(drawable, null, null, null);
			// 座机
		} else if ("座机".equals(contactName)) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.zuoji_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			contactView.setCompoundDrawables(drawable, null, null, null);
			// 邮箱
		} else if ("邮箱".equals(contactName)) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.mail_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			contactView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Inside request 1000 the branch is chosen by result code, so any other code, such as a
		// cancel, changes nothing.
		switch (requestCode) {
		case 1000:
			switch (resultCode) {
			// 联系方式
			case 1001:
				String contect_type = data.getStringExtra("contect");
				if (!StringUtil.isEmpty(contect_type)) {
					// The contact screen returns one string with a literal "contect_type" marker
					// between number and type, so "123contect_type手机" splits into "123" and "手机".
					// Any other number of parts is ignored.
					String[] types = contect_type.split("contect_type");
					if (types.length == 2) {
						job.contactNum = types[0];
						job.contactType = types[1];
						AppConfig.logError(className, "======content_type======="
								+ types[1]);
						// 显示联系方式图标
						setContactIcon(types[1]);
						contactView.setText(job.contactNum);
					}
				}
				break;
			// 任务地址
			case 1002:
				Region regionCity = (Region) data
						.getSerializableExtra("regionCity");
				Region regionDist = (Region) data
						.getSerializableExtra("regionDist");
				Region regionDistNext = (Region) data
						.getSerializableExtra("regionDistnext");
				String addr = data.getStringExtra("addr");
				// A blank address leaves both the label and job.addr as they were.
				if (!StringUtil.isEmpty(addr.trim())) {
					location.setText(addr.trim());
					job.addr = addr.trim();
				}
				// Each returned region fills one id only when present: regionCity sets provinceId,
				// regionDist sets cityId, and regionDistnext sets distId. Missing extras keep the
				// old ids.
				if (regionCity != null) {
					job.provinceId = regionCity.id;
					AppConfig.logError(className, "=======job.provinceId========"
							+ job.provinceId);
				}
				if (regionDist != null) {
					job.cityId = regionDist.id;
					AppConfig.logError(className, "=======job.cityId========"
							+ job.cityId);
				}
				if (regionDistNext != null) {
					job.distId = regionDistNext.id;
					AppConfig.logError(className, "=======job.distId========"
							+ job.distId);
				}
				AppConfig.logError(className, "=======job.cityId========"
						+ job.cityId);
				break;
			}
			break;
		// The album returns its whole selection under "imags"; a camera picture is added when the
		// file holds one. The "add" tile comes back while there are one to three pictures.
		case 100:
		case 101:
			if (requestCode == 100 && data != null) {
				imagePaths = data.getStringArrayListExtra("imags");
			} else if (requestCode == 101 && photoFile.length() > 0) {
				imagePaths.add(photoFile.getAbsolutePath());
			}
			if (!imagePaths.contains("add") && imagePaths.size() > 0 && imagePaths.size() < 4) {
				imagePaths.add("add");
			}
			// The grid is shown and refreshed with the current list even when the request came
			// back with no new picture, for example when the album returned no data.
			pictureGrid.setVisibility(View.VISIBLE);
			pictureAdapter.updateData(imagePaths);
			break;
		}
	}

	/**
	 * radiobutton checkChanged事件 监听
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_release_next_do:

			break;
		case R.id.rb_release_next_find:

			break;
		default:
			break;
		}
	}

	/**
	 * 拍照弹出
	 */
	public File showPicDialog() {
		// The dialog is built once and reused. Later calls only show it and return photoFile,
		// which stays null until a camera tap creates a file.
		if (picDialog != null) {
			picDialog.show();
			return photoFile;
		}
		// 定义对话框的整体view
		picDialogView = LayoutInflater.from(context).inflate(R.layout.pic_dialog, null);
		paizhaoText = (TextView) picDialogView.findViewById(R.id.tv_paizhao);
		xiangceText = (TextView) picDialogView.findViewById(R.id.tv_xiangce);
		cancelText = (TextView) picDialogView.findViewById(R.id.tv_cancle);
		paizhaoText.setOnClickListener(this);
		xiangceText.setOnClickListener(this);
		cancelText.setOnClickListener(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(picDialogView);

		picDialog = builder.create();
		Window window = picDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The layout params are read before show() and written back after it, giving the shown
		// window a width of 200dp and a height that wraps its content.
		picDialog.show();
		// 加上下面的会改变弹出对话框的大小 而且实现类似于popwindown效果
		lp.width = CommonUtil.dpToPx(context, 200.0F);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		return photoFile;

	}
	
	/**
	 * 发布任务 保持发布和草稿箱一致性
	 */
	private void publishJob() {
		// Nothing happens unless publishFlag is 0.
		if (publishFlag != 0) {
			return;
		}
		
		// All four image params are set to empty strings on every publish, before the upload check
		// below reads them.
		imageParams.put("image1", "");
		imageParams.put("image2", "");
		imageParams.put("image3", "");
		imageParams.put("image4", "");

		if (imagePaths != null && imagePaths.size() > 0
				&& StringUtil.isEmpty(imageParams.get("image1"))
				&& StringUtil.isEmpty(imageParams.get("image2"))
				&& StringUtil.isEmpty(imageParams.get("image3"))
				&& StringUtil.isEmpty(imageParams.get("image4"))) {
			// When imagePaths has entries and all four params are empty by StringUtil.isEmpty,
			// each entry starts its own FileUploadTask, with a new ImageUploadCallback and
			// AppConfig.uploadPath. Otherwise ReleaseJobSubmitTask runs at once.
			for (int i = 0; i < imagePaths.size(); i++) {
				new FileUploadTask(new ImageUploadCallback(this), null, null)
						.execute(AppConfig.uploadPath, imagePaths.get(i));
			}
		} else {
			new ReleaseJobSubmitTask(this).execute();
		}
	}

	/**
	 * 根据Addr自动判断Region
	 * 
	 * @param str 地址
	 */
	void resolveRegion(String str) {
		// job.addr is set before any matching. A match failure returns early, keeping whatever ids
		// were already assigned, so a city found with no matching district sets provinceId and
		// cityId but leaves distId as it was.
		AppConfig
				.logError(className, job.cityId + "=====str=====" + str);
		job.addr = str;
		DbUtils dbManager = JobApp.getInstance().getDbManager();
		if (!StringUtil.isEmpty(str)) {
			// Take "青海省西宁市" plus a district. Splitting on 省 with limit -1 always yields a second
			// element. Splitting that on 市 gives the city "西宁", matched by name like "西宁%" among
			// rows whose parentId is not "0". The remainder's first two characters are then
			// matched among rows whose parentId is the found cityId.
			if (str.contains("省")) {
				// 青海省西宁市
				String[] splProvince = str.split("省", -1);
				// 西宁市
				String privinceStr = splProvince[1];

				if (str.contains("市")) {
					String[] cities = privinceStr.split("市");
					// 西宁
					String cityStr = privinceStr.split("市")[0];
					// Each city and district part needs at least two characters, because
					// substring(0, 2) is taken from it and only DbException is caught here.
					try {
						AppConfig.logError(className, cityStr + "=======城市======="
								+ cityStr.substring(0, 2));
						Region region = (Region) dbManager
								.findFirst(Selector
										.from(Region.class)
										.where("name", "like",
												cityStr.substring(0, 2) + "%")
										.and("parentId", "!=", "0"));
						if (region == null) {
							return;
						}
						// The city row's parentId becomes the province id, so the province itself
						// is never looked up by name.
						job.provinceId = region.parentId;
						job.cityId = region.id;

						if (cities.length > 1) {
							if (!StringUtil.isEmpty(cities[1])) {
								// 区 或者 县
								AppConfig.logError(className, "=====区县====="
										+ cities[1].substring(0, 2));
								Region region2 = (Region) dbManager.findFirst(Selector
										.from(Region.class)
										.where("name", "like",
												cities[1].substring(0, 2) + "%")
										.and("parentId", "==", job.cityId + ""));
								if (region2 == null) {
									return;
								}
								AppConfig.logError(className, region2 + "====="
										+ "区县=====" + region2.id);
								job.distId = region2.id;
							}
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			} else {
				// Without 省, the text before the first 市 is matched as the city, and the district
				// is matched from the rest in the same way as above.
				if (str.contains("市")) {
					String[] cities = str.split("市");
					String cityStr = str.split("市")[0];
					try {
						Region region = (Region) dbManager
								.findFirst(Selector
										.from(Region.class)
										.where("name", "like",
												cityStr.substring(0, 2) + "%")
										.and("parentId", "!=", "0"));
						if (region == null) {
							return;
						}
						job.provinceId = region.parentId;
						job.cityId = region.id;

						if (cities.length > 1) {
							if (!StringUtil.isEmpty(cities[1])) {
								Region region2 = (Region) dbManager
										.findFirst(Selector
												.from(Region.class)
												.where("name", "like",
														cities[1].substring(0,
																2) + "%")
												.and("parentId", "==", job.cityId + ""));
								if (region2 == null) {
									return;
								}
								job.distId = region2.id;
							}
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else {
					// With neither 省 nor 市, the first two characters of the whole address are
					// matched as a city, and only provinceId and cityId are set.
					try {
						Region region = (Region) dbManager.findFirst(Selector
								.from(Region.class)
								.where("name", "like", str.substring(0, 2) + "%")
								.and("parentId", "!=", "0"));
						if (region == null) {
							return;
						}
						job.provinceId = region.parentId;
						job.cityId = region.id;
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}
}

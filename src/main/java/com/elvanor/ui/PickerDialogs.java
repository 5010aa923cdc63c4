/*
 * Builds and shows the profile-editing dialogs for a host Activity: photo source, tag entry, sex
 * choice and degree choice. Each dialog registers this object as the click listener for its views,
 * and the single onClick dispatches by view id. The handler writes the choice into the TextView
 * passed to the matching show call, adds a tag, or starts the camera or album for a result. The
 * photo, tag and sex dialogs are inflated once and reused, while the degree dialog is rebuilt on
 * every call. The target views live in fields, so a click always acts on the view from the latest
 * show call.
 */
package com.elvanor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.activity.MyJianLiEditeActivity;
import com.elvanor.activity.PerInfoEditeActivity;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.image.CommonUtil;
import com.elvanor.image.PhotoUtils;
import com.elvanor.util.IntentUtil;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

import java.io.File;

/**
 * @功能 资料编辑时各种弹框工具
 */
@SuppressLint("InflateParams")
public class PickerDialogs implements View.OnClickListener {
	/**
	 * Used to inflate layouts, build dialogs, start camera and album activities and hide the
	 * keyboard.
	 */
	Activity activity;

	// 性别选择
	private TextView sexTextView;
	private TextView manView;
	private TextView womanView;
	private TextView cancelSexView;
	private View sexDialogView;
	private AlertDialog sexDialog;

	// 照片编辑
	private TextView takePhotoView; // 拍照
	private TextView albumView; // 相册
	private TextView cancelView; // 取消
	private View picDialogView;
	private AlertDialog picDialog = null;
	/**
	 * Created once in the constructor and returned by every showPicDialog call; when it is null,
	 * the camera option shows a toast instead.
	 */
	private File photoFile;

	// 学历编辑
	private TextView degreeTextView;
	private TextView juniorCollegeView;
	private TextView bachelorView;
	private TextView masterView;
	private TextView doctorView;
	private View eduDialogView;
	private AlertDialog eduDialog;

	private AlertDialog continueDialog;

	private AlertDialog addDialog;

	// 标签编辑
	private View labelDialogView;
	private Dialog labelDialog;
	private TextView titleView;
	private TextView labelSureView;
	private TextView labelCancelView;
	private EditText labelEditText;
	private GridView gridView;
	private LabelAdapter labelCallback;

	public PickerDialogs(Activity activity) {
		super();
		this.activity = activity;
		this.photoFile = PhotoUtils.createPhotoFile();
	}

	// 重置有色圆点图片
	public void resetLineImages(ImageView image1, ImageView image2) {
		if (image1 != null) {
			image1.setImageResource(R.drawable.ed_line_n);
		}
		if (image2 != null) {
			image2.setImageResource(R.drawable.ed_line_n);
		}

	}

	/**
	 * 照片编辑 设置图片
	 */
	public File showPicDialog() {

		// A second call only re-shows the existing dialog, keeping the views and listeners bound
		// on the first call.
		if (picDialog != null) {
			picDialog.show();
		} else {
			picDialogView = LayoutInflater.from(activity).inflate(
					R.layout.pic_dialog, null);
			takePhotoView = (TextView) picDialogView
					.findViewById(R.id.tv_paizhao); // 拍照
			albumView = (TextView) picDialogView.findViewById(R.id.tv_xiangce); // 相册
			cancelView = (TextView) picDialogView.findViewById(R.id.tv_cancle); // 取消

			takePhotoView.setOnClickListener(this);
			albumView.setOnClickListener(this);
			cancelView.setOnClickListener(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(picDialogView);
			picDialog = builder.create();
			Window window = picDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();// 获取窗口属性
			// The window attributes are written after show(), sizing the dialog to 200 dp wide
			// with its height wrapping its content.
			picDialog.show();
			int width = CommonUtil.dpToPx(activity, 200);
			params.width = width;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);

		}
		return photoFile;

	}

	/**
	 * 弹出编辑标签框
	 */
	public void showLabelDialog(LabelAdapter callback) {
		// Replaced on every call, even when the dialog is reused, so a confirmed tag notifies the
		// adapter from the latest call.
		labelCallback = callback;
		if (labelDialog != null) {
			labelDialog.show();
		} else {
			labelDialogView = LayoutInflater.from(activity).inflate(
					R.layout.edit_lable, null);
			titleView = (TextView) labelDialogView.findViewById(R.id.tv_title);
			labelSureView = (TextView) labelDialogView
					.findViewById(R.id.tv_lable_sure);
			labelCancelView = (TextView) labelDialogView
					.findViewById(R.id.tv_lable_cancle);
			labelEditText = (EditText) labelDialogView
					.findViewById(R.id.ed_lable);
			labelSureView.setOnClickListener(this);
			labelCancelView.setOnClickListener(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(labelDialogView);
			labelDialog = builder.create();
			Window window = labelDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();// 获取窗口属性
			labelDialog.show();
			int width = CommonUtil.dpToPx(activity, 200);
			params.width = width;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			// Hides the keyboard however the dialog is dismissed, not only through the two
			// buttons.
			labelDialog.setOnDismissListener(new HideKeyboardOnDismiss());
		}
	}

	/**
	 * 性别选择框
	 */
	public AlertDialog showSexDialog(TextView textView) {
		// Stored before showing so that the man and woman clicks write into this view, even when
		// the dialog is reused.
		sexTextView = textView;
		if (sexDialog == null) {
			sexDialogView = LayoutInflater.from(activity).inflate(
					R.layout.sex_dialog, null);
			manView = (TextView) sexDialogView.findViewById(R.id.tv_man);
			womanView = (TextView) sexDialogView.findViewById(R.id.tv_woman);
			cancelSexView = (TextView) sexDialogView
					.findViewById(R.id.tv_cancle_sex);

			manView.setOnClickListener(this);
			womanView.setOnClickListener(this);
			cancelSexView.setOnClickListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setView(sexDialogView);
			sexDialog = builder.create();
			Window window = sexDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();// 获取窗口属性
			sexDialog.show();
			int width = CommonUtil.dpToPx(activity, 150);
			params.width = width;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		} else {
			sexDialog.show();
		}

		return sexDialog;
	}

	/**
	 * 学历选择框
	 */
	public void showDegreeDialog(TextView degreeTV) {
		// The view and dialog are inflated again on each call, replacing the previous eduDialog
		// reference.
		degreeTextView = degreeTV;
		eduDialogView = LayoutInflater.from(activity).inflate(
				R.layout.xueli_dialog, null);
		juniorCollegeView = (TextView) eduDialogView
				.findViewById(R.id.tv_zhuangke); // 专科
		bachelorView = (TextView) eduDialogView.findViewById(R.id.tv_benke); // 本科
		masterView = (TextView) eduDialogView.findViewById(R.id.tv_shuoshi); // 硕士
		doctorView = (TextView) eduDialogView.findViewById(R.id.tv_boshi); // 博士

		juniorCollegeView.setOnClickListener(this);
		bachelorView.setOnClickListener(this);
		masterView.setOnClickListener(this);
		doctorView.setOnClickListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(eduDialogView);
		eduDialog = builder.create();
		Window window = eduDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();// 获取窗口属性
		eduDialog.show();
		int width = CommonUtil.dpToPx(activity, 150);
		params.width = width;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}

	/**
	 * 动态高度设置
	 * 
	 */
	public void adjustGridHeight(GridView gridView, int numColumns) {
		// Kept in a field because a confirmed tag calls this method again with this grid and 4
		// columns, so it must be set before a tag is confirmed.
		this.gridView = gridView;
		ListAdapter adapter = gridView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			int count = adapter.getCount();
			// Row count is the ceiling of count / numColumns: 9 items in 4 columns give remainder
			// 1, so 9 / 4 + 1 = 3 rows. numColumns must be non-zero.
			int remainder = count % numColumns;
			int hang = 0;
			if (remainder == 0) {
				hang = adapter.getCount() / numColumns;
			} else {
				hang = adapter.getCount() / numColumns + 1;
			}
			// Sums the measured heights of adapter items 0 to hang - 1, one item per row.
			for (int i = 0; i < hang; i++) {
				View listItem = adapter.getView(i, null, gridView);
				// A zero MeasureSpec is UNSPECIFIED with size 0, so each item reports its natural
				// height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			// Set list height.
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = totalHeight;
			gridView.setLayoutParams(params);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sure_add:
			addDialog.dismiss();
			break;
		case R.id.bt_cancle_add:

			addDialog.dismiss();
			break;
		// 取消图片选择
		case R.id.tv_cancle:
			picDialog.dismiss();
			break;
		case R.id.tv_lable_cancle:
			labelEditText.setText("");
			SystemUtils.hideKeyboard(activity);
			labelDialog.dismiss();
			break;
		case R.id.tv_lable_sure:

			// A non-empty tag goes to PerInfoEditeActivity.tags when that static list is non-null,
			// and otherwise to MyJianLiEditeActivity.tagList.
			if (!StringUtil.isEmpty(labelEditText.getText().toString())) {
				if (PerInfoEditeActivity.tags != null)
					PerInfoEditeActivity.tags.add(labelEditText.getText()
							.toString());
				else
					MyJianLiEditeActivity.tagList.add(labelEditText.getText()
							.toString());
				if (labelCallback != null)
					labelCallback.notifyDataSetChanged();
				// Regrows the grid to fit the added tag, using four columns.
				adjustGridHeight(gridView, 4);
			}

			// The input is cleared and the keyboard hidden whether or not a tag was added.
			labelEditText.setText("");
			SystemUtils.hideKeyboard(activity);
			labelDialog.dismiss();
			break;
		// 调用照相
		case R.id.tv_paizhao:

			// Without a photo file the dialog stays open and only the toast appears.
			if (photoFile == null) {

				ToastUtils.showToast(activity, "sd卡不可用");
			} else {

				// Request code 101 marks a camera result and 102 an album result, for the
				// activity's onActivityResult to tell them apart.
				activity.startActivityForResult(IntentUtil.getCameraIntent(photoFile), 101);
				picDialog.dismiss();
			}

			break;
		// 调用相册
		case R.id.tv_xiangce:
			activity.startActivityForResult(IntentUtil.getAlbumIntent(), 102);
			picDialog.dismiss();
			break;
		// 性别选择
		case R.id.tv_man:

			sexTextView.setText("男");
			sexDialog.dismiss();
			break;
		case R.id.tv_woman:

			sexTextView.setText("女");
			sexDialog.dismiss();
			break;
		case R.id.tv_cancle_sex:
			sexDialog.dismiss();
			break;
		case R.id.bt_sure:
			continueDialog.dismiss();
			break;
		case R.id.bt_jixu:
			continueDialog.dismiss();
			break;
		// 专科
		case R.id.tv_zhuangke:
			degreeTextView.setText("专科");
			eduDialog.dismiss();
			break;
		// 本科
		case R.id.tv_benke:
			degreeTextView.setText("本科");
			eduDialog.dismiss();
			break;
		// 硕士
		case R.id.tv_shuoshi:
			degreeTextView.setText("硕士");
			eduDialog.dismiss();
			break;
		// 博士
		case R.id.tv_boshi:
			degreeTextView.setText("博士");
			eduDialog.dismiss();
			break;
		}
	}

	/**
	 * 获取学历编号
	 * 
	 * @return 1：专科；2：本科；3：硕士；4：博士
	 */
	public int getDegreeCode(String degree) {
		// Inverse of getDegreeName for codes 1 to 4; an empty or unrecognised degree gives 0.
		int code = 0;
		if (!StringUtil.isEmpty(degree)) {
			if ("专科".equals(degree)) {
				code = 1;
			} else if ("本科".equals(degree)) {
				code = 2;
			} else if ("硕士".equals(degree)) {
				code = 3;
			} else if ("博士".equals(degree)) {
				code = 4;
			}
		}
		return code;
	}

	public String getDegreeName(int degree) {
		// Any value outside 1 to 4, including 0, yields the empty name.
		String name = "";
		switch (degree) {
		case 0:
			name = "";
			break;
		case 1:
			name = "专科";
			break;
		case 2:
			name = "本科";
			break;
		case 3:
			name = "硕士";
			break;
		case 4:
			name = "博士";
			break;
		}

		return name;
	}

	/**
	 * 关闭键盘
	 */
	class HideKeyboardOnDismiss implements DialogInterface.OnDismissListener {

		@Override
		public void onDismiss(DialogInterface dialog) {

			// Uses the outer activity, so the keyboard is hidden for the host window.
			SystemUtils.hideKeyboard(activity);

		}

	}

}

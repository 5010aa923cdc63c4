/*
 * Lets the user pick up to four ID and student card photos, crop them and upload the cropped
 * files. onCreate shows any card images already saved on the PerUser and gives each of the four
 * slots its own click listener. A slot pick sets pickIndex, and takePhoto sets cameraFile.
 * onActivityResult sends a camera or gallery result to the crop step and stores each crop result
 * in uploadedPaths under the slot number. The header's right button (onSearchClick) then starts
 * one FileUploadTask per stored path, each with its own ImageUploadCallback.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvanor.R;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.entity.PerUser;
import com.elvanor.storage.ImageLoader;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.image.PhotoUtils;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传身份证/学生证activity
 *
 */
public class UploadingActivity extends BaseActivity {
	/**
	 * currentIndex is also the loop variable in onSearchClick, so after that loop runs it holds 5.
	 */
	int currentIndex = 1;// 当前上传的证件序号
	int uploadCount = 0;// 需要上传的数量
	int schoolId;
	int tempIndex;
	int uploadStep;
	int failCount;
	int pickMode;
	int pickIndex = 0;// 当前选择的证件：1身份证正面 2身份证反面 3学生证正面 4学生证反面
	String lastPath;
	String realName = "";
	String studentCardImage = "";
	String studentBackCardImage = "";
	String idCardImage = "";
	String idBackCardImage = "";
	String nick = "";
	String email = "";
	String gender = "";
	String head = "";
	String major = "";
	String hasHealthCard = "";
	String taskTypes = "";
	String workTypes = "";
	String partDists = "";
	String height = "";
	String weight = "";
	String specialty = "";
	String tag = "";
	String sign = "";
	String address = "";
	String latitude = "";
	String longitude = "";
	private ImageView idFrontImage;// 身份证正面框
	private ImageView idBackImage;// 身份证反面图片框
	private ImageView studentFrontImage;// 学生证正面图片框
	private ImageView studentBackImage;// 学生证反面图片框
	private LinearLayout idFrontLayout;
	private LinearLayout idBackLayout;
	private LinearLayout studentFrontLayout;
	private LinearLayout studentBackLayout;

	/**
	 * Maps the slot number as a decimal string ("1" to "4", the same numbering as pickIndex) to
	 * the local cropped file path. Picking the same slot again overwrites its entry, so each slot
	 * uploads at most one file.
	 */
	Map<String, String> uploadedPaths;

	/**
	 * The file the camera writes to, set by takePhoto; the 106 branch of onActivityResult replaces
	 * it with a new file that holds the crop result.
	 */
	private File cameraFile;
	private String photoPath;

	private PickerDialogs photoPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_uploading);
		setHeaderTitle("上传身份证/学生证");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));

		idFrontLayout = (LinearLayout) findViewById(R.id.shenfenzheng1);
		idBackLayout = (LinearLayout) findViewById(R.id.shenfenzheng2);
		studentFrontLayout = (LinearLayout) findViewById(R.id.xueshengzheng1);
		studentBackLayout = (LinearLayout) findViewById(R.id.xueshengzheng2);

		idFrontImage = (ImageView) findViewById(R.id.iv1);
		idBackImage = (ImageView) findViewById(R.id.iv2);
		studentFrontImage = (ImageView) findViewById(R.id.iv3);
		studentBackImage = (ImageView) findViewById(R.id.iv4);

		PerUser user = app.getPerUser();
		AppConfig.logError(className, user.toString());
		// Each saved card URL is loaded only when it is non-empty, so a slot with no saved image
		// keeps its layout default.
		if (!StringUtil.isEmpty(user.idCard)) {
			ImageLoader.loadImageUrl(idFrontImage, user.idCard);
		}

		if (!StringUtil.isEmpty(user.idBackCard)) {
			ImageLoader.loadImageUrl(idBackImage, user.idBackCard);
		}

		if (!StringUtil.isEmpty(user.studentCard)) {
			ImageLoader.loadImageUrl(studentFrontImage, user.studentCard);
		}

		if (!StringUtil.isEmpty(user.studentBackCard)) {
			ImageLoader.loadImageUrl(studentBackImage, user.studentBackCard);
		}

		// Starts empty on each onCreate, so only slots cropped in this activity instance are
		// uploaded.
		uploadedPaths = new HashMap<String, String>();

		
		photoPicker=new PickerDialogs(this);

		/**
		 * 监听事件
		 */
		idFrontLayout.setOnClickListener(new FrontIdCardClickListener(this));
		idBackLayout.setOnClickListener(new BackIdCardClickListener(this));

		studentFrontLayout.setOnClickListener(new FrontStudentCardClickListener(this));
		studentBackLayout.setOnClickListener(new BackStudentCardClickListener(this));

	}

	
	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		// Counts filled slots: picking the front ID and the back student card gives 2. With none
		// picked, the button stays visible and the loop below starts nothing.
		uploadCount=uploadedPaths.size();//需要上传的数量
		if(uploadCount>0){
			setRight1Visible(false);
		}
		// Walks slots 1 to 4 in order and starts one upload per non-empty path; the same path goes
		// both to the task and to its callback.
		for (currentIndex = 1; currentIndex < 5; currentIndex++) {
			if (!StringUtil.isEmpty(uploadedPaths.get(""+currentIndex))) {
				String path = uploadedPaths.get(""+currentIndex);
				new FileUploadTask(new ImageUploadCallback(this, path), null, null).execute(AppConfig.uploadPath, path);
			}
		}
	}

	/**
	 * 101拍照后裁剪，102选图后裁剪，106为裁剪结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: the photo is cropped only on RESULT_OK, using the file that takePhoto
		// stored.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				PhotoUtils.cropPhoto(Uri.fromFile(cameraFile), this);
			}
		} else if (requestCode == 102 && data != null) {
			PhotoUtils.cropPhoto(data.getData(), this);
		} else if (requestCode == 106) {
			// A cancelled crop decrements pickIndex and returns before the final log line.
			if (resultCode == RESULT_CANCELED) {
				pickIndex--;
				return;
			} else {
				// A fresh camera file replaces the earlier one before saveCropResult writes the
				// crop result into it.
				cameraFile = PhotoUtils.createPhotoFile();
				String croppedPath = PhotoUtils.saveCropResult(data, cameraFile);

			
				// pickIndex chooses both the ImageView to refresh and the map key; any value
				// outside 1 to 4 neither displays nor stores the crop.
				switch (pickIndex) {
				case 1:
					ImageCache.displayImage(idFrontImage, croppedPath);

					uploadedPaths.put(""+pickIndex, croppedPath);

					break;
				case 2:
					ImageCache.displayImage(idBackImage, croppedPath);

					uploadedPaths.put(""+pickIndex, croppedPath);

					break;
				case 3:
					ImageCache.displayImage(studentFrontImage, croppedPath);

					uploadedPaths.put(""+pickIndex, croppedPath);

					break;
				case 4:
					ImageCache.displayImage(studentBackImage, croppedPath);
					uploadedPaths.put(""+pickIndex, croppedPath);

					break;
				default:
					break;
				}
			}

		}

		AppConfig.logError(className, "==========path=========" + photoPath);

	}

	public void takePhoto() {
		// The File returned by showPicDialog becomes cameraFile, which the 101 branch of
		// onActivityResult crops after the camera returns.
		cameraFile = photoPicker.showPicDialog();
		SystemUtils.hideKeyboard(this);
	}
}

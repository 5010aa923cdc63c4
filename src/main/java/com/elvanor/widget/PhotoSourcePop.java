/*
 * Full-screen popup for choosing a photo source. Only the dismiss and sure image buttons are
 * wired. Sure reads which radio button is checked and starts the camera, the system album or
 * PhotoActivity for a result on the owning activity, each with its own request code.
 */
package com.elvanor.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.activity.PhotoActivity;
import com.elvanor.util.AppConfig;
import com.elvanor.util.IntentUtil;
import com.elvanor.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**选择图片来源的PopupWindow*/
public class PhotoSourcePop extends PopupWindow implements OnClickListener{
	private File photoFile;
	private RadioGroup sourceGroup;
	private RadioButton cameraButton, albumButton, cancelButton;
	private ImageButton dismissButton, sureButton;
	private TextView titleView;
	public View contentView;
	/**
	 * May be null; whether it is null decides between the system album and PhotoActivity, and the
	 * dismiss button appends to it.
	 */
	private ArrayList<String> selectedImages;
	private Activity activity;
	private String TAG="ReleaseJobPop";
	@SuppressLint("InflateParams")
	public PhotoSourcePop(Activity context,ArrayList<String> selectedImages, File photoFile) {
		super(context);
		this.selectedImages = selectedImages;
		this.photoFile = photoFile;
		this.activity=context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView =inflater.inflate(R.layout.photo_pop, null);
		sourceGroup = (RadioGroup)contentView.findViewById(R.id.rg_pop);
		cameraButton = (RadioButton)contentView.findViewById(R.id.rb_paizhao);
		albumButton = (RadioButton)contentView.findViewById(R.id.rb_xiangce);
		cancelButton = (RadioButton)contentView.findViewById(R.id.rb_cancle);
		titleView = (TextView)contentView.findViewById(R.id.tv_title);
		dismissButton=(ImageButton) contentView.findViewById(R.id.ib_dimiss);
		sureButton=(ImageButton) contentView.findViewById(R.id.ib_sure);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		this.dismissButton.setOnClickListener(this);		
		this.sureButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_dimiss:
		// Appends the fixed "add" entry to the caller's list. The popup holds the caller's own
		// list object, so the caller sees the new entry.
		if(selectedImages!=null)
		selectedImages.add("add");
		this.dismiss();
		break;
		case R.id.ib_sure:
			if (cameraButton.isChecked()) {
				// This is the only sure path that skips the dismiss below.
				if (photoFile == null) {
					ToastUtils.showToast(activity, "sd卡不可用");
					// 保持弹窗显示
					break;
				} else {
					// Passes the file to IntentUtil.getCameraIntent and uses request code 101.
					Intent intent = IntentUtil.getCameraIntent(photoFile);
					activity.startActivityForResult(intent,
							101);
				}
			} else if (albumButton.isChecked()) {
				// A null list uses the album intent with code 102. Otherwise the list goes to
				// PhotoActivity as the "images" extra with code 100.
				if (selectedImages==null) {
					Intent intent = IntentUtil.getAlbumIntent();
					activity.startActivityForResult(intent,
							102);
				} else {
					AppConfig.logError(TAG, "===2==images====2===" + selectedImages.size());
					Intent intent = new Intent(activity, PhotoActivity.class);
					intent.putStringArrayListExtra("images", selectedImages);
					activity.startActivityForResult(intent,
							100);
				}
			} else if (cancelButton.isChecked()) {
			
			}
		// Also reached when the cancel option or no option is checked, so those just close the
		// popup.
		this.dismiss();
		break;
		
		
		default:
		break;
		}
		
		
	}
	
}

package com.elvanor.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/裁剪图片工具. The crop screen answers request code 106 with the cropped bitmap in the
 * "data" extra.
 */
public class PhotoUtils {

	/** 新的照片文件 …/ShiJianZhou/photo/时间.jpg; 没有sd卡时为 null */
	public static File createPhotoFile() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "ShiJianZhou/photo");
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + ".jpg");
	}

	/** 裁剪为 1:1 头像 */
	public static void cropHead(Uri uri, Activity activity) {
		crop(uri, activity, 1, 1, 300, 300);
	}

	/** 裁剪为 8:5 证件照 */
	public static void cropCard(Uri uri, Activity activity) {
		crop(uri, activity, 8, 5, 640, 400);
	}

	/** 自由裁剪 */
	public static void cropPhoto(Uri uri, Activity activity) {
		crop(uri, activity, 0, 0, 0, 0);
	}

	private static void crop(Uri uri, Activity activity, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		if (aspectX > 0) {
			intent.putExtra("aspectX", aspectX);
			intent.putExtra("aspectY", aspectY);
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
		}
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 106);
	}

	/**
	 * Saves the cropped bitmap of the crop result into file as a JPEG and returns its path, or
	 * null when there is no bitmap or the write fails.
	 */
	public static String saveCropResult(Intent data, File file) {
		Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().getParcelable("data");
		if (bitmap == null || file == null) {
			return null;
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return ok ? file.getAbsolutePath() : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}

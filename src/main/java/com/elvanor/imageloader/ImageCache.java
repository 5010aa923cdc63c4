/*
 * Static helpers that pick the on-disk cache location, delete cached image files, and start xUtils
 * BitmapUtils loads into ImageViews. The cache root is on external storage when it is mounted and
 * otherwise in the app's internal cache directory, and subfolder names are appended to it
 * directly. Every display call creates a new BitmapUtils that points at the subfolder when one is
 * named.
 */
package com.elvanor.imageloader;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.elvanor.app.JobApp;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;

public class ImageCache {
	private static String TAG = ImageCache.class.getSimpleName();
	public static String IMG_DIR = "Img";
	
	
	
	public static final String getImageCacheDir() {
		String state = Environment.getExternalStorageState();
		// The storage state is checked on each call, so the result can change if storage is
		// mounted or unmounted at runtime. The fallback needs the JobApp instance to exist.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShiJianZhou/cache";
		} else {
			Context context = JobApp.getInstance();
	        return context.getCacheDir().getAbsolutePath() + "/ShiJianZhou/cache";
		}
	}
	
	
	public static final String getAppCacheDir() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShiJianZhou";
		} else {
			Context context = JobApp.getInstance();
	        return context.getCacheDir().getAbsolutePath() + "/ShiJianZhou";
		}
	}
	
	/**
	 * No separator is added: getCachePath("head") gives <root>/ShiJianZhou/cachehead.
	 */
	public static final String getCachePath(String dir) {
		return getImageCacheDir() + dir;
	}
	
	public static void clearCaches(){
		// 清除缓存的
		clearHeadCache();
		clearImgCache();
	}
	
	public static void clearHeadCache(){
		File file = new File(getCachePath("head"));
		// listFiles returns null when the folder does not exist or is not a directory, and the
		// check turns that into a no-op. Only direct entries are deleted, and File.delete fails on
		// non-empty subfolders.
		File[] fileList = file.listFiles();
		if(fileList != null){
			for(int i = 0;i<fileList.length;i++){
				AppConfig.logError(TAG,"========fileList.length======"+i);
				fileList[i].delete();
			}
		}
	}
	
	public static void clearImgCache(){
		File file = new File(getCachePath("Img"));
		File[] fileList = file.listFiles();
		if(fileList != null){
			for(int i = 0;i<fileList.length;i++){
				AppConfig.logError(TAG,"========fileList.length======"+i);
				fileList[i].delete();
			}
		}
	}


	public static void loadCachedImage(ImageView imageView,
			String imageUrl, String dir) {
		// Nothing is loaded when the thumbnail URL comes back empty. An empty dir selects the
		// library's default cache.
		String fullImageUrl = CommonUtil.fetchSmallThumbUrl(imageUrl, dir);
		if (!StringUtil.isEmpty(fullImageUrl)) {
			BitmapUtils iLoader = StringUtil.isEmpty(dir) ? new BitmapUtils(JobApp.getInstance())
					: new BitmapUtils(JobApp.getInstance(), getCachePath(dir));
			BitmapUtils iLoader_=iLoader;
			
			
			 
			iLoader_.display(imageView, fullImageUrl);
		}
	}

	public static void displayImage(ImageView imageView, String url) {
		AppConfig.logError("img","====img====="+"url"+"===="+"img"+"====="+url);
		BitmapUtils iLoader = StringUtil.isEmpty(IMG_DIR) ? new BitmapUtils(JobApp.getInstance())
					: new BitmapUtils(JobApp.getInstance(), getCachePath(IMG_DIR));
		BitmapUtils iLoader_ =iLoader;
		// BitmapTarget also puts the bitmap into the view's background when loading completes.
		BitmapTarget bitmapTarget_=new BitmapTarget(imageView);
		iLoader_.display(imageView, url, bitmapTarget_);
	}
	
	public static void displayScaledImage(ImageView imageView, String url){
		AppConfig.logError("img","====img====="+"url"+"===="+"img"+"====="+url);
		BitmapUtils iLoader = StringUtil.isEmpty(IMG_DIR) ? new BitmapUtils(JobApp.getInstance())
					: new BitmapUtils(JobApp.getInstance(), getCachePath(IMG_DIR));
		BitmapUtils iLoader_ =iLoader;
		ScaledBitmapTarget bitmapTarget_=new ScaledBitmapTarget(imageView);
		iLoader_.display(imageView, url, bitmapTarget_);
	}

}

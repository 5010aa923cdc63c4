package com.elvanor.storage;

import android.widget.ImageView;

import com.elvanor.image.CommonUtil;
import com.elvanor.imageloader.ImageCache;

public class ImageLoader {
	/**
	 * Static state shared by every method; each call overwrites it before use.
	 */
	private static String imageUrl;

	public static void loadImage(ImageView Iv, String url, String taskType) {
		imageUrl = CommonUtil.fetchNormalThumbUrl(url, taskType);

		if (url.contains("http://")) {
			imageUrl = url;
		}

		ImageCache.displayImage(Iv, imageUrl);
	}

	public static void loadImageWithDefault(ImageView Iv, String url,
			String taskType) {
		imageUrl = CommonUtil.fetchSmallThumbUrl(url, taskType);

		if (url.contains("http://")) {
			imageUrl = url;
		}

		ImageCache.displayImage(Iv, imageUrl);
	}

	public static void loadImageWithPlaceholder(ImageView Iv, String url,
			String taskType) {
		imageUrl = CommonUtil.fetchThumbUrl(url, taskType);

		if (url.contains("http://")) {
			imageUrl = url;
		}
		ImageCache.displayScaledImage(Iv, imageUrl);
	}
	
	public static void loadImageAsset(ImageView Iv, String url,
			String taskType) {
		imageUrl = CommonUtil.fetchSmallThumbUrl(url, taskType);
 
		
		if (url.contains("http://")) {
			imageUrl = url;
		}

		ImageCache.displayScaledImage(Iv, imageUrl);
	}


	// 加载原图
	public static void loadImageUrl(ImageView Iv, String url) {
		imageUrl = CommonUtil.fetchImageUrl(url);

		// Paths containing "/storage/" are also used as given instead of going through
		// fetchImageUrl.
		if (url.contains("http://") || url.contains("/storage/")) {
			imageUrl = url;
		}
		ImageCache.displayImage(Iv, imageUrl);
	}

}

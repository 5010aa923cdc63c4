/*
 * Shows full-size images in a swipeable pager that starts at a chosen index. The url list, the
 * start index and a source flag come from the intent. The work runs in onStart, guarded by
 * firstStart, so returning to the screen does not rebuild the pager. One ImageView is made per url
 * and loaded through either the network loader or the storage loader, and ImagePagerAdapter, given
 * this activity, pages through them.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.elvanor.R;
import com.elvanor.imageloader.ImageLoader;
import com.elvanor.imageloader.QueueType;
import com.elvanor.util.AppConfig;

import java.util.ArrayList;

/**
 *查看大图页面
 */
public class BigImgActivity extends BaseActivity {
	private ArrayList<String> urls;
	ImageView[] imageViews;
	private ViewPager viewPager;
	private String tag = "BigImgActivity";

	/**
	 * True until the first onStart has built the pager.
	 */
	private boolean firstStart;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.big_img);
		viewPager = (ViewPager) findViewById(R.id.big_img_pager);
		firstStart = true;
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
		if (firstStart) {
            Intent intent = getIntent();
			urls = intent.getStringArrayListExtra("url");
			AppConfig.logError(tag, "=========images========"+urls);
			// The "add" entry is dropped so it gets no page; remove takes out only the first
			// match. A missing list becomes empty, so the loop below runs zero times.
			if (urls != null && urls.contains("add")){
				urls.remove("add");
			}else if(urls == null) {
				urls =new ArrayList<String>();
			}
			// Index of the image to open on; it defaults to 0.
			int num = intent.getIntExtra("num", 0);
            // 0: network image, otherwise image loaded through the storage loader
            int from = intent.getIntExtra("from", 0);
            imageViews = new ImageView[urls.size()];

            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(this);
                imageViews[i] = imageView;
                if (from == 0) {
                    ImageLoader.getInstance(3, QueueType.LIFO).loadImage(urls.get(i), imageViews[i]);
                }else {
                    com.elvanor.storage.ImageLoader.loadImageUrl(imageViews[i],urls.get(i));
                }
            }
            // The page at num is requested again after the loop. num must lie between 0 and
            // urls.size()-1.
            if (!urls.isEmpty()) {
                if (from == 0) {
                    ImageLoader.getInstance(3, QueueType.LIFO).loadImage(urls.get(num), imageViews[num]);
                }else {
                    com.elvanor.storage.ImageLoader.loadImageUrl(imageViews[num],urls.get(num));
                }
            }
            ImagePagerAdapter adapter = new ImagePagerAdapter(this);
            // Keeps two pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(num, false);
            firstStart = false;
        }
    }
}

/*
 * Handles a tap on a picker thumbnail by copying entries of the adapter's selected list into its
 * picked fields, then opening BigImgActivity with a one-item list holding the tapped image's full
 * path.
 */
package com.elvanor.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elvanor.activity.BigImgActivity;

import java.util.ArrayList;
import java.util.Arrays;

class ImageClickListener implements View.OnClickListener {
	final ImagePickerAdapter adapter;
	final String path;

	ImageClickListener(ImagePickerAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		// Once a get runs past the end of the list, the exception is swallowed and the copying
		// stops there; fields assigned before that keep their new values.
		try {
			adapter.firstPicked = adapter.selectedPaths.get(0);
			adapter.secondPicked = adapter.selectedPaths.get(1);
			adapter.fourthPicked = adapter.selectedPaths.get(3);
		} catch (Exception e) {
		}
		Log.e("img", "=======imgimgimg======" + path);

		Intent i = new Intent(adapter.context4, BigImgActivity.class);
		// NEW_TASK lets startActivity run from a Context that is not an Activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The "url" extra joins baseDir and the item, so "/sd/pics" and "a.jpg" give
		// "/sd/pics/a.jpg".
		i.putStringArrayListExtra("url", new ArrayList<String>(Arrays.asList(adapter.baseDir + "/" + path)));
		adapter.context4.startActivity(i);
	}
}

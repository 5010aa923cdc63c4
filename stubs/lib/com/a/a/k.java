// Stands in for xUtils' com.lidroid.xutils.ViewUtils under its shrunk name.
package com.a.a;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.ViewUtils;

/**
 * Short names of ViewUtils.inject.
 */
public class k extends ViewUtils {

	/** Fills the activity's annotated fields from its content. */
	public static void a(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Fills the annotated fields of target (a fragment, holder or popup) from view. */
	public static void a(Object target, View view) {
		inject(target, view);
	}
}

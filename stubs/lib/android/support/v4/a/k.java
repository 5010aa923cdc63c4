// Stands in for the shrunk support library's FragmentActivity (short name android.support.v4.a.k of a shrunk build).
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

public class k extends FragmentActivity {
	private q fragmentManager;

	/** The activity's fragment manager, typed as the short name its callers hold. */
	@Override
	public q getSupportFragmentManager() {
		if (fragmentManager == null) {
			fragmentManager = new q(super.getSupportFragmentManager());
		}
		return fragmentManager;
	}
}

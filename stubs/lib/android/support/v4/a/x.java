// Stands in for the shrunk support library's FragmentPagerAdapter (short name android.support.v4.a.x of a shrunk
// build): a(int) is getItem, b() is getCount.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class x extends FragmentPagerAdapter {
	public x(FragmentManager manager) {
		super(manager);
	}

	public abstract Fragment a(int position);

	public abstract int b();

	@Override
	public Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public int getCount() {
		return b();
	}
}

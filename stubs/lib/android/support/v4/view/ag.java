// Stands in for the shrunk support library's PagerAdapter (short name android.support.v4.view.ag of a shrunk build):
// b() is getCount, a(View, Object) isViewFromObject, a(ViewGroup, int) instantiateItem,
// a(ViewGroup, int, Object) destroyItem.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ag extends PagerAdapter {
	public abstract int b();

	public abstract boolean a(View view, Object object);

	public abstract Object a(ViewGroup container, int position);

	public abstract void a(ViewGroup container, int position, Object object);

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		a(container, position, object);
	}
}

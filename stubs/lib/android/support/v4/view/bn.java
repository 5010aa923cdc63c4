// Stands in for the shrunk support library's ViewPager.OnPageChangeListener (short name android.support.v4.view.bn of
// a shrunk build): a(int, float, int) is onPageScrolled, a(int) onPageSelected, b(int) onPageScrollStateChanged.
package android.support.v4.view;

public interface bn extends ViewPager.OnPageChangeListener {
	void a(int position, float positionOffset, int positionOffsetPixels);

	void a(int position);

	void b(int state);

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a(position, positionOffset, positionOffsetPixels);
	}

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}

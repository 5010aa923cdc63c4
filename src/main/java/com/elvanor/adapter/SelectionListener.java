/*
 * Callback fired when the picker's image selection is or becomes empty.
 */
package com.elvanor.adapter;

public interface SelectionListener {
	void onSelectionEmpty();
}

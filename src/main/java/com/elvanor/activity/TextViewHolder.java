/*
 * Holds one label TextView together with its owning RegionAdapter2.
 */
package com.elvanor.activity;

import android.widget.TextView;

class TextViewHolder {
	final RegionAdapter2 parent;

    TextViewHolder(RegionAdapter2 parent) {
		this.parent = parent;
	}

	TextView label;
}

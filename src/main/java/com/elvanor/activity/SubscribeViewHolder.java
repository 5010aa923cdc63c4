/*
 * Holds the seven text views of one subscription row, cached in the row's tag so
 * SubscribeListAdapter can rebind it without lookups.
 */
package com.elvanor.activity;

import android.widget.TextView;

class SubscribeViewHolder {
    TextView nameView;
    TextView companyView;
    TextView localView;
    TextView timeView;
    TextView tag3View;
    TextView tag2View;
    TextView tag1View;
    
    final SubscribeListAdapter adapter;
    
    SubscribeViewHolder(SubscribeListAdapter adapter) {
        this.adapter = adapter;
    }
}

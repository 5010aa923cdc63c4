/*
 * Long-press handler for MySubscibeActivity's subscription list that does nothing and returns
 * false, so this listener leaves the long press unconsumed.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

class SubscribeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    
    final MySubscibeActivity activity;
    
    SubscribeItemLongClickListener(MySubscibeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast") 
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}

/*
 * Opens CompanyDetailActivity for a tapped followed company, passing its corpId under the "corpId"
 * extra.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvanor.entity.Company;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final MyAttentionActivity activity;

    AttentionItemClickListener(MyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, CompanyDetailActivity.class);
        // The position indexes activity.companies, so that list must match what the adapter shows.
        // AttentionListTask assigns both together.
        intent.putExtra("corpId", activity.companies.get(position).corpId);
        activity.startActivity(intent);
    }
}

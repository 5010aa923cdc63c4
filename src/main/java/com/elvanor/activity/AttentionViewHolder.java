/*
 * Looks up the four views of an attention row once and stores itself as the row's tag. This lets
 * AttentionAdapter reuse the views through getTag when a row is recycled.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;

class AttentionViewHolder {
    final AttentionAdapter adapter;
    TextView tagLabel;
    ImageView logoView;
    TextView companyName;
    TextView companyAddr;

    public AttentionViewHolder(AttentionAdapter adapter, View view) {
        this.adapter = adapter;
        tagLabel = (TextView) view.findViewById(R.id.tv_home_biaoqian);
        logoView = (ImageView) view.findViewById(R.id.logo_outer_bg_aec);
        companyName = (TextView) view.findViewById(R.id.tv_company_name);
        companyAddr = (TextView) view.findViewById(R.id.tv_company_addr);
        // Without this tag, the adapter would get no holder back from a recycled row.
        view.setTag(this);
    }
}

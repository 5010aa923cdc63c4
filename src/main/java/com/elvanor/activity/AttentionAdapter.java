/*
 * Binds followed companies to list rows. For a new row, getItemView inflates the row and builds an
 * AttentionViewHolder. For a recycled row, it gets the holder back from the row's tag. It then
 * fills the type, certification logo, address and name from the Company at that position.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;
import com.elvanor.entity.Company;

import java.util.List;

class AttentionAdapter extends BaseListAdapter<Company> {
    final MyAttentionActivity activity;
    /**
     * Both fields are reassigned on every getItemView call, so they only hold the row bound most
     * recently.
     */
    private AttentionViewHolder holder;
    private Company company;

    public AttentionAdapter(MyAttentionActivity activity, Context context, List<Company> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        company = items.get(position);
        if (convertView == null) {
            convertView = View.inflate(activity.getApplicationContext(), R.layout.attention_list_item, null);
            holder = new AttentionViewHolder(this, convertView);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
        }
        holder.tagLabel.setText(company.corpType);
        // Only isCertified equal to 1 shows the logo. INVISIBLE rather than GONE keeps the row's
        // layout the same either way.
        if (company.isCertified == 1) {
            holder.logoView.setVisibility(View.VISIBLE);
        } else {
            holder.logoView.setVisibility(View.INVISIBLE);
        }
        holder.companyAddr.setText(company.addr);
        holder.companyName.setText(company.corpName);
        return convertView;
    }
}

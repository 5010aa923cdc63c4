/*
 * Binds subscription search docs to item_list_app rows for MySubscibeActivity. getItemView reuses
 * a recycled row through the SubscribeViewHolder stored in its tag. It then sets the work type
 * name, company, a month.day range, up to three tags, and a location name read from the inherited
 * dataCache database. Each view that could be left stale on a recycled row is reset before
 * binding.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;
import com.elvanor.entity.Mysubscriptions.ResultEntity.QueryEntity.ResponseEntity.DocsEntity;
import com.elvanor.entity.Region;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Silences the lint warning for inflating with a null parent below.
 */
@SuppressLint("InflateParams") 
class SubscribeListAdapter extends BaseListAdapter<DocsEntity> {
    /**
     * Reassigned on every getItemView call; it only carries the current row's holder.
     */
    SubscribeViewHolder holder ;
    final MySubscibeActivity activity;
    

    public SubscribeListAdapter(MySubscibeActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        holder = null;
        DocsEntity docs = items.get(position);
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the row layout's root are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_app, null);

            holder = new SubscribeViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.companyView = (TextView) convertView.findViewById(R.id.tv_home_company);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_home_time);
            holder.localView = (TextView) convertView.findViewById(R.id.tv_home_local);
            holder.tag3View = (TextView) convertView.findViewById(R.id.tv_lable_true3);
            holder.tag2View = (TextView) convertView.findViewById(R.id.tv_lable_true2);
            holder.tag1View = (TextView) convertView.findViewById(R.id.tv_lable_true1);

            convertView.setTag(holder);
           } else {
               holder = (SubscribeViewHolder) convertView.getTag();
        }
        DocsEntity mySubscriptions = items.get(position);
        holder.nameView.setText(mySubscriptions.getWorkTypeName());
        holder.companyView.setText(mySubscriptions.getCorpName());
        // dates are shown as month.day-month.day
        String dataFrom = mySubscriptions.getDateFrom().split("T")[0].replace("-", ".");
        // A value shaped YYYY-MM-DDThh:mm:ss becomes YYYY-MM-DD, then YYYY.MM.DD, and keeping the
        // text after the first dot leaves MM.DD. If there is no dash, indexOf gives -1 and the
        // whole date is kept.
        String start = dataFrom.substring(dataFrom.indexOf(".") + 1, dataFrom.length());

        String dataTo = mySubscriptions.getDateTo().split("T")[0].replace("-", ".");
        String end = dataTo.substring(dataTo.indexOf(".") + 1, dataTo.length());
        String time = start + "-" + end;
        holder.timeView.setText(time);
        // Tags are space-separated and only the first three are shown. Each tag view is only made
        // visible here after all three are hidden. getTag() must not be null, since trim() is called on it.
        holder.tag1View.setVisibility(View.GONE);
        holder.tag2View.setVisibility(View.GONE);
        holder.tag3View.setVisibility(View.GONE);
        // Hiding the tags first matters because a recycled row keeps the previous item's tag
        // visibility. The emptiness test uses the trimmed text, but the split uses the untrimmed
        // text. A leading or doubled space therefore yields an empty entry that still fills a tag
        // slot, and entries past the third are ignored.
        if (!(StringUtil.isEmpty(docs.getTag().trim()))) {
            String[] tags = docs.getTag().split(" ");
            for (int i = 0; i < tags.length; i++) {
                if (i == 0) {
                    holder.tag1View.setVisibility(View.VISIBLE);
                    holder.tag1View.setText(tags[i]);
                } else if (i == 1) {
                    holder.tag2View.setVisibility(View.VISIBLE);
                    holder.tag2View.setText(tags[i]);
                } else if (i == 2) {
                    holder.tag3View.setVisibility(View.VISIBLE);
                    holder.tag3View.setText(tags[i]);
                }
            }
        }
        // Cleared first so a recycled row never keeps another item's location when no region
        // matches or the lookup throws.
        holder.localView.setText("");
        try {
            // The location text comes from the cached Region whose id equals the doc's distId.
            // When none matches, the text is left empty.
            Region region = dataCache.findFirst(Selector.from(Region.class)
                    .where("id", "=", docs.getDistId()));
            if(region != null){
                holder.localView.setText(region.name);
            }
        } catch (DbException e) {
              e.printStackTrace();
        }

        return convertView;
    }

}

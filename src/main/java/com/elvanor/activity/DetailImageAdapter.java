/*
 * Shows image URLs for the job detail screen in a grid and recycles row views through a holder
 * stored as each view's tag. Each row loads its image with a default, hides its delete button, and
 * wires both the image and the button to a listener that carries the row position.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;

import java.util.List;

public class DetailImageAdapter extends BaseListAdapter<String> {

    /**
     * Holds only the holder of the row built last; getItemView reassigns it on every call.
     */
    private DetailImageHolder holder;

    final ReleaseJobDetailActivity activity;

    public DetailImageAdapter(ReleaseJobDetailActivity activity, Context context, List items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        AppConfig.logError(tag, "=====getItemView=====");

        if (convertView == null) {
            // 初始化holder
            holder = new DetailImageHolder(this);
            convertView = inflater.inflate(R.layout.community_card_edite_item,
                    null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.id_item_image1);
            holder.selectButton = (ImageButton) convertView
                    .findViewById(R.id.id_item_select);

            // 注册holder
            convertView.setTag(holder);
        } else {
            holder = (DetailImageHolder) convertView.getTag();
        }

        ImageLoader.loadImageWithDefault(holder.image, items.get(position), "head");

        // The delete button is hidden on every row here, so in practice only image taps reach the
        // listener.
        holder.selectButton.setVisibility(View.GONE);


        // Listeners are rebound on every call because a recycled view may still carry the listener
        // of a different position.
        bindClickListeners(holder.selectButton, position);
        bindClickListeners(holder.image, position);

        return convertView;
    }

    private void bindClickListeners(View pictureHolder, int position) {
        pictureHolder.setOnClickListener(new DetailImageClickListener(this, position));
    }
}

/*
 * Shows the images picked for a new job in a grid, where the entry "add" stands for the cell that
 * adds more photos. Row views are recycled through a holder kept in the view tag. Ordinary entries
 * are loaded by path and show a delete button. The "add" entry shows a fixed add-photo background
 * and no delete button.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;
import com.elvanor.imageloader.ImageLoader;
import com.elvanor.imageloader.QueueType;
import com.elvanor.util.AppConfig;

import java.util.List;

public class ReleaseImageAdapter extends BaseListAdapter<String> {

    /**
     * Holds only the holder of the row built last; getItemView reassigns it on every call.
     */
    private ReleaseImageHolder holder;

    final ReleaseJobActivity activity;

    public ReleaseImageAdapter(ReleaseJobActivity activity, Context context, List items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        AppConfig.logError(tag, "=====getItemView=====");

        if (convertView == null) {
            // 初始化holder
            holder = new ReleaseImageHolder(this);
            convertView = inflater.inflate(R.layout.community_card_edite_item,
                    null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.id_item_image1);
            holder.selectButton = (ImageButton) convertView
                    .findViewById(R.id.id_item_select);

            // 注册holder
            convertView.setTag(holder);
        } else {
            holder = (ReleaseImageHolder) convertView.getTag();
        }

        if ("add".equals(items.get(position))) {
            AppConfig.logError(tag, "===if==getItemView=====");

            // The bitmap is cleared because a recycled view may still show a photo from another
            // entry.
            holder.image.setImageBitmap(null);
            holder.image.setBackgroundResource(R.drawable.community_photo_add);
            holder.selectButton.setVisibility(View.GONE);
        } else {
            // Resetting the background removes the add-photo drawable that a recycled "add" cell
            // may still carry.
            holder.image.setBackgroundResource(0);
            holder.selectButton.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(3, QueueType.LIFO).loadImage(items.get(position), holder.image);
        }

        // Both the image and the button are rebound to this position on every call, because
        // recycled views keep their old listeners.
        bindClickListeners(holder.selectButton, position);
        bindClickListeners(holder.image, position);

        return convertView;
    }

    private void bindClickListeners(View pictureHolder, int position) {
        pictureHolder.setOnClickListener(new ReleaseImageClickListener(this, position));
    }
}

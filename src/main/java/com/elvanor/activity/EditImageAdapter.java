/*
 * Binds each string of the list to a photo tile. The literal "add" entry shows an add-photo
 * background with no delete button, and any other entry is loaded as an image through
 * ImageLoader.getInstance. Views are recycled through a PhotoViewHolder kept as the view's tag.
 * Both the image and the delete button get a PhotoItemClickListener carrying this adapter and the
 * row position.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;
import com.elvanor.util.AppConfig;

import java.util.List;

@SuppressLint("InflateParams")
public class EditImageAdapter extends BaseListAdapter<String> {
    private PhotoViewHolder viewHolder;
    final FaBuZhaoShiActivity activity;

    public EditImageAdapter(FaBuZhaoShiActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        AppConfig.logError(tag, "=====getItemView=====");
        if (convertView == null) {
            viewHolder = new PhotoViewHolder(this);
            convertView = inflater.inflate(R.layout.community_card_edite_item, null);
            viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.id_item_image1);
            viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.id_item_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        // Clearing the bitmap keeps a recycled tile from showing an old photo over the add
        // background.
        if ("add".equals(items.get(position))) {
            AppConfig.logError(tag, "===if==getItemView=====");
            viewHolder.photoImage.setImageBitmap(null);
            viewHolder.photoImage.setBackgroundResource(R.drawable.community_photo_add);
            viewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            // Resource 0 removes an add background that a recycled view may still carry.
            viewHolder.photoImage.setBackgroundResource(0);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            com.elvanor.imageloader.ImageLoader
                    .getInstance(3, com.elvanor.imageloader.QueueType.LIFO)
                    .loadImage(items.get(position), viewHolder.photoImage);
        }

        // Listeners are rebound on every call because a recycled view may last have served another
        // position.
        bindClickListener(viewHolder.deleteButton, position);

        bindClickListener(viewHolder.photoImage, position);
        return convertView;
    }

    private void bindClickListener(View view, int position) {
        view.setOnClickListener(new PhotoItemClickListener(this, position));
    }
}

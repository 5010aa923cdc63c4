/*
 * Binds the release-job photo grid, where each item is either an image path or the marker "add",
 * which shows the add-photo tile. Tiles are recycled through an ImageGridHolder kept in the view
 * tag, and photos load through ImageLoader. Each tile's image and delete button get an
 * ImageItemClickListener that carries the tile position and reads the adapter's items and activity
 * back on click.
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

public class ImageGridAdapter extends BaseListAdapter<String> {
	/**
	 * Holds the tile currently being bound and is reassigned on every getItemView call, so it is
	 * valid only during that call.
	 */
	private ImageGridHolder holder;
	final ReleaseJobNextActivity activity;

	public ImageGridAdapter(ReleaseJobNextActivity activity, Context context, List<String> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	protected View getItemView(View convertView, int i) {
		AppConfig.logError(tag, "=====getItemView=====");
		if (convertView == null) {
			holder = new ImageGridHolder(this);
			convertView = inflater.inflate(R.layout.community_card_edite_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image1);
			holder.selectButton = (ImageButton) convertView.findViewById(R.id.id_item_select);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}
		if ("add".equals(items.get(i))) {
			AppConfig.logError(tag, "===if==getItemView=====");
			// Clears any bitmap left on a recycled tile so that the add background is not covered
			// by an earlier photo.
			holder.imageView.setImageBitmap(null);
			holder.imageView.setBackgroundResource(R.drawable.community_photo_add);
			holder.selectButton.setVisibility(View.GONE);
		} else {
			// Removes the add background that a recycled tile may still carry.
			holder.imageView.setBackgroundResource(0);
			final ImageLoader loader1 = ImageLoader.getInstance(3, QueueType.LIFO);
			loader1.loadImage(items.get(i), holder.imageView);
		}
		// The delete button ends up hidden on every tile, whatever branch ran above.
		holder.selectButton.setVisibility(View.GONE);
		// Listeners are rebound on every call because a recycled view would otherwise keep the
		// listener for its old position.
		bindItemClicks(holder.selectButton, i);
		bindItemClicks(holder.imageView, i);
		return convertView;
	}

	private void bindItemClicks(View convertView, int i) {
		convertView.setOnClickListener(new ImageItemClickListener(this, i));
	}
}

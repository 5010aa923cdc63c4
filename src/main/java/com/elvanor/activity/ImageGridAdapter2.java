/*
 * Binds each cell of ZhaoShiYuLanActivity's picked-image grid: the item "add" shows an add-photo
 * tile, and any other item is loaded as an image through ImageLoader. Recycled cells keep their
 * ImageViewHolder in the view tag. Each bind attaches a new ImageItemClickListener2 carrying the
 * current position to both the image and the select button, so a reused cell never acts on an old
 * position.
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

public class ImageGridAdapter2 extends BaseListAdapter<String> {
	final ZhaoShiYuLanActivity activity;

    /**
     * Reassigned on every getItemView call, so it only refers to the cell currently being bound.
     */
    private ImageViewHolder h;
	
	public ImageGridAdapter2(ZhaoShiYuLanActivity activity, Context context, List list) {
		super(context, list);
		this.activity = activity;
	}
	
	@Override
	protected View getItemView(View convertView, int position) {
		AppConfig.logError(tag, "=====getItemView=====");
		if(convertView == null){
			h = new ImageViewHolder(this);
			convertView = inflater.inflate(R.layout.community_card_edite_item, null);
			h.image = (ImageView) convertView.findViewById(R.id.id_item_image1);
			h.selectButton=(ImageButton) convertView.findViewById(R.id.id_item_select);
			convertView.setTag(h);
		}else{
			h = (ImageViewHolder)convertView.getTag();
		}
		
		String imagePath=items.get(position);
		// 显示图片
		if ("add".equals(imagePath)) {
			AppConfig.logError(tag, "===if==getItemView=====");
			// Clearing the bitmap here, and the background in the other branch, stops a recycled
			// cell from keeping the previous item's picture.
			h.image.setImageBitmap(null);
			h.image.setBackgroundResource(R.drawable.community_photo_add);
			h.selectButton.setVisibility(View.GONE);
		}else {
			h.image.setBackgroundResource(0);
			ImageLoader.getInstance(3, QueueType.LIFO).loadImage(items.get(position),h.image);
		}
		h.selectButton.setVisibility(View.GONE);
		
		bindClicks(h.selectButton,position);
		bindClicks(h.image,position);
		return convertView;
	}
	
	private void bindClicks(View view,int position) {
		view.setOnClickListener(new ImageItemClickListener2(this, position));
	}

	
}

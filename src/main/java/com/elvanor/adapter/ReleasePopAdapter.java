/*
 * Shows a popup list of string choices with at most one selected, tracked by selectedPosition.
 * Each bind sets the row's text, then applies either the selected style (chengse text, a _cs icon,
 * and a record in selectedItem) or the normal style (qianhui text and a plain icon). It also
 * attaches a fresh PopItemClickListener that changes the selection. The icon helpers work on the
 * viewHolder field, so they must only run inside getItemView after that field is set.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class ReleasePopAdapter extends BaseListAdapter<String> {
	private PopItemViewHolder viewHolder;
	/**
	 * -1 means no selection, since no row position is negative; PopItemClickListener writes this
	 * field directly.
	 */
	public int selectedPosition = -1;
	/**
	 * Written only when the selected row is bound, so it holds that row's text once the list has
	 * drawn it.
	 */
	public String selectedItem;

	public ReleasePopAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			viewHolder = new PopItemViewHolder(this);
			convertView = inflater.inflate(R.layout.release_job_pop_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PopItemViewHolder) convertView.getTag();
		}
 
		viewHolder.textView.setText(items.get(position));
		if (selectedPosition == position) {
			selectedItem = items.get(position);
			setSelectedIcon(items.get(position));
			viewHolder.textView.setTextColor(context.getResources().getColor(R.color.chengse));
			
		} else {
			setNormalIcon(items.get(position));
			viewHolder.textView.setTextColor(context.getResources().getColor(R.color.qianhui));
		}
       // A new listener is attached on every bind, so a recycled view always carries the position
       // it now shows.
       bindClickListener(viewHolder.textView,position);
		return convertView;
	}
	
	//设置默认图标
	private void setNormalIcon(String item){
		// Normal icons are set only when the list's first item is "手机"; for any other list this
		// method sets no icon.
		if ("手机".equals(items.get(0))) {
			if ("手机".equals(item)) { 
				Drawable drawable= context.getResources().getDrawable(R.drawable.phone_content);
				// Each call loads a new Drawable and sets its bounds, because setCompoundDrawables
				// draws only within bounds that are already set.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				viewHolder.textView.setCompoundDrawables(drawable, null, null, null); 
			} else if ("QQ".equals(item)) {
				Drawable drawable= context.getResources().getDrawable(R.drawable.qq_content);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				viewHolder.textView.setCompoundDrawables(drawable, null, null, null); 
			} else if ("微信".equals(item) && !item.equals(items.get(items.size()-1))) {
				Drawable drawable= context.getResources().getDrawable(R.drawable.weixin_content);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				viewHolder.textView.setCompoundDrawables(drawable, null, null, null); 
			} else if ("座机".equals(item)) {
				Drawable drawable= context.getResources().getDrawable(R.drawable.zuoji_content);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				viewHolder.textView.setCompoundDrawables(drawable, null, null, null);  
			} else if ("邮箱".equals(item)) {
				Drawable drawable= context.getResources().getDrawable(R.drawable.mail_content);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				viewHolder.textView.setCompoundDrawables(drawable, null, null, null);
			} 
		}		
	}
	
	//设置选中图标	
	private void setSelectedIcon(String item){
		// Unlike setNormalIcon, this runs for any list and picks the _cs icon from the item's text
		// alone; any other text leaves the icon unchanged.
		if ("手机".equals(item)) { 
			Drawable drawable= context.getResources().getDrawable(R.drawable.phone_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.textView.setCompoundDrawables(drawable, null, null, null); 
		} else if ("QQ".equals(item)) {
			Drawable drawable= context.getResources().getDrawable(R.drawable.qq_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.textView.setCompoundDrawables(drawable, null, null, null); 
		} else if ("微信".equals(item) && !item.equals(items.get(items.size()-1))) {
			Drawable drawable= context.getResources().getDrawable(R.drawable.weixin_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.textView.setCompoundDrawables(drawable, null, null, null); 
		} else if ("座机".equals(item)) {
			Drawable drawable= context.getResources().getDrawable(R.drawable.zuoji_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.textView.setCompoundDrawables(drawable, null, null, null);  
		} else if ("邮箱".equals(item)) {
			Drawable drawable= context.getResources().getDrawable(R.drawable.mail_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.textView.setCompoundDrawables(drawable, null, null, null);
		} 
	}

	private void bindClickListener(TextView tv, int position) {
		// The listener keeps the adapter, this position, and the text view it grays when the same
		// row is clicked again.
		tv.setOnClickListener(new PopItemClickListener(this, position, tv));
	}
	 

}

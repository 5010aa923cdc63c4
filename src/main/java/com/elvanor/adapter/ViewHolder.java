/*
 * A generic holder for adapters that bind by view id. get either inflates layoutId into a new
 * holder stored in the view's tag, or returns a recycled view's tagged holder with its position
 * updated. findView looks each id up once and caches the result in a SparseArray. The setters
 * return this so that calls can be chained.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.image.ImageLoader;
import com.elvanor.image.TaskOrder;

public class ViewHolder {// 该类用来保存布局的控件和数据的绑定工作

	private final SparseArray<View> views; // 已找到的view

	private View convertView;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		views = new SparseArray<View>();
		// attachToRoot false gives the row the parent's layout params without adding it to the
		// parent.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * 得到一个ViewHolder实例
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		} else {
			// A recycled view must have been built by this class, or the cast fails. layoutId is
			// not used here, so one adapter should use one layout.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * 通过viewId 得到一个控件
	 */
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		// A missing id caches null, so the next call searches for it again.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// This cast is unchecked, so assigning the result to the wrong view type throws
		// ClassCastException in the caller.
		return (T) view;
	}

	/**
	 * 给Textview赋值
	 */
	public ViewHolder setText2(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * 给图片赋值
	 */
	public ViewHolder setImageResource2(int viewId, int resId) {
		ImageView view = findView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder loadImage(int imageViewId, String url) {
		ImageView imageView = findView(imageViewId);
		ImageLoader imageLoader = ImageLoader.getInstance(3, TaskOrder.LIFO);
		imageLoader.display(url, imageView);
		return this;
	}

}

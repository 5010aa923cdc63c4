/*
 * Supplies three fixed rows from sex_pop_item: row 0 shows the man drawable, row 1 shows the woman
 * drawable, and row 2 hides the image and shows only the text label.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;

class SexPopAdapter extends BaseAdapter {
	private Context context;
	
	public SexPopAdapter(Context context) {
		this.context=context;
	}

			@Override
			public int getCount() {
				
				return 3;
			}

			@Override
			public Object getItem(int position) {
				
				
				// No data object backs the rows, so callers must work from the position.
				return null;
			}

			@Override
			public long getItemId(int position) {
				
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// A new view is inflated on every call; convertView is not reused.
				View v=LayoutInflater.from(context).inflate(R.layout.sex_pop_item, null);
				
				ImageView imageView=(ImageView) v.findViewById(R.id.iv_sex);
				TextView textView=(TextView) v.findViewById(R.id.tv_sex_pop);
				
				switch (position) {
				case 0:
					textView.setVisibility(View.GONE);
					imageView.setImageResource(R.drawable.man);
					imageView.setVisibility(View.VISIBLE);
					break;
				case 1:
					textView.setVisibility(View.GONE);
					imageView.setImageResource(R.drawable.woman);
					imageView.setVisibility(View.VISIBLE);
					break;
				case 2:
					textView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
					break;

				// This branch is not reached while getCount returns 3.
				default:
					break;
				}
				
				return v;
			}
			
		}

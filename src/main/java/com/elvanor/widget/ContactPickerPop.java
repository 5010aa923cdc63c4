/*
 * Full-screen list popup that writes the chosen entry back into a caller's TextView. The caller
 * builds it, sets a title and a ReleasePopAdapter, then shows it. The adapter's selectedItem is
 * read only when the sure button is clicked. The dismiss button just closes the popup. Sure turns
 * the selection into a background, text or left icon on the target view, chosen by mode and the
 * title text, and then closes it.
 */
package com.elvanor.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.ReleasePopAdapter;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

public class ContactPickerPop extends PopupWindow implements OnClickListener{
	public View contentView;
	private ListView listView;
	private ImageButton dismissButton, sureButton;
	private TextView titleView,targetView;
	/**
	 * Read by onClick for selectedItem and selectedPosition, so setAdapter must run before the
	 * sure button can be clicked.
	 */
	private ReleasePopAdapter adapter;
	private Context context;
	private String TAG="ReleaseJobPop";
	/**
	 * The two-argument constructor leaves this at 0, its default. Only 0 enables the three
	 * fixed-literal checks in onClick; any other value sends every selection to the title check or
	 * the plain text branch.
	 */
	public int mode=0;
	@SuppressLint("InflateParams")
	public ContactPickerPop(Activity context,TextView targetView) {
		super(context);
		this.targetView=targetView;
		this.context=context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView =inflater.inflate(R.layout.release_job_pop, null);
		listView=(ListView)contentView.findViewById(R.id.lv_content);
		titleView=(TextView)contentView.findViewById(R.id.tv_title);
		dismissButton=(ImageButton) contentView.findViewById(R.id.ib_dimiss);
		sureButton=(ImageButton) contentView.findViewById(R.id.ib_sure);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		this.dismissButton.setOnClickListener(this);		
		this.sureButton.setOnClickListener(this);
	}
	/**
	 * Same wiring as the two-argument constructor, but it inflates a different layout and stores
	 * the given mode. That layout must still hold lv_content, tv_title, ib_dimiss and ib_sure for
	 * the lookups and listener setup to work.
	 */
	@SuppressLint("InflateParams")
	public ContactPickerPop(Activity context,TextView targetView,int mode) {
		super(context);
		this.targetView=targetView;
		this.mode=mode;
		this.context=context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView =inflater.inflate(R.layout.pop_for_minzu, null);
		listView=(ListView)contentView.findViewById(R.id.lv_content);
		titleView=(TextView)contentView.findViewById(R.id.tv_title);
		dismissButton=(ImageButton) contentView.findViewById(R.id.ib_dimiss);
		sureButton=(ImageButton) contentView.findViewById(R.id.ib_sure);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		this.dismissButton.setOnClickListener(this);		
		this.sureButton.setOnClickListener(this);
	}
	public void setTitle(String title)
	{
		this.titleView.setText(title);
	}
	/**
	 * Keeps the adapter for onClick and attaches it to the list, so the same object renders the
	 * rows and carries the selection.
	 */
	public void setAdapter(ReleasePopAdapter adapter) {
		this.adapter=adapter;
		this.listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_dimiss:
		this.dismiss();
		break;
		case R.id.ib_sure:
		AppConfig.logError(TAG, "========check_position========"+adapter.selectedPosition);
		// An empty selection skips every branch, so the sure button then only closes the popup.
		if(!StringUtil.isEmpty(adapter.selectedItem))
		{
			// Branches are tried in order. With mode 0 the three fixed literals are matched first;
			// otherwise the title decides, and any other entry clears the background and copies
			// the text into the target view.
			if("女".equals(adapter.selectedItem)&&mode==0)
			{
				targetView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gender_woman));
			}
			else if("男".equals(adapter.selectedItem)&&mode==0)
			{
				targetView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gender_man));
			}
			else if("不限".equals(adapter.selectedItem)&&mode==0)
			{
				// Removes any background that an earlier gender choice set, then shows this entry
				// as text.
				targetView.setBackgroundDrawable(null);
				targetView.setText(adapter.selectedItem);
			}else if("选择联系方式".equals(titleView.getText().toString()))
			{
				// Chosen when the shown title equals the contact-title literal, so a caller
				// selects this path through setTitle. Only the left icon changes; the target's
				// text is left as it was.
				applyIconForContact(adapter.selectedItem);
			}
			else
			{targetView.setBackgroundDrawable(null);targetView.setText(adapter.selectedItem);}
		}
		this.dismiss();
		break;
		
		
		default:
		break;
		}
	}
	
	/**
	 * Maps five fixed literals to icons; an unmatched value leaves the view untouched.
	 * setCompoundDrawables draws only drawables that have bounds, so each icon is first sized to
	 * its minimum size, e.g. a 48x48 minimum gives bounds (0,0,48,48). The icon goes in the left
	 * slot, and the top, right and bottom slots are cleared.
	 */
	private void applyIconForContact(String contact) {
		if("手机".equals(contact))
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.phone_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			targetView.setCompoundDrawables(drawable, null, null, null);
		}
		else if("QQ".equals(contact))
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.qq_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			targetView.setCompoundDrawables(drawable, null, null, null);
		}else if("微信".equals(contact))
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.weixin_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			targetView.setCompoundDrawables(drawable, null, null, null);
		}else if("座机".equals(contact))
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.zuoji_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			targetView.setCompoundDrawables(drawable, null, null, null);
		}else if("邮箱".equals(contact))
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.mail_content_cs);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			targetView.setCompoundDrawables(drawable, null, null, null);
		}
		
	}
	
}

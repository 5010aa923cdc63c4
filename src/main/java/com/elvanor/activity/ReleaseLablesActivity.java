/*
 * Lets the user choose labels from the tags in their own profile and returns that choice to the
 * caller. The profile's tag string is split on spaces to fill a grid through LabelAdapter, and
 * labels passed in the "lables" extra are marked as selected. The selection lives in
 * labelAdapter.selectedLabels, which the grid's LabelItemClickListener and the delete icons also
 * change. After each change, refreshLabelViews copies the first three selected labels into three
 * fixed chips. On confirm the selection is joined with spaces and returned as extra "num" with
 * result code 1006.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLablesActivity extends BaseActivity {
	@ViewInject(R.id.gv_release_lables)
	private GridView gv_release_lables;
	@ViewInject(R.id.ll_lables1)
	private RelativeLayout ll_lables1;
	@ViewInject(R.id.tv_lables1)
	private TextView tv_lables1;
	@ViewInject(R.id.iv_delete1)
	private ImageView iv_delete1;
	@ViewInject(R.id.iv_deleate)
	private ImageView iv_deleate;
	@ViewInject(R.id.ll_lables2)
	private RelativeLayout ll_lables2;
	@ViewInject(R.id.tv_lables2)
	private TextView tv_lables2;

	@ViewInject(R.id.iv_delete2)
	private ImageView iv_delete2;

	@ViewInject(R.id.ll_lables3)
	private RelativeLayout ll_lables3;
	@ViewInject(R.id.tv_lables3)
	private TextView tv_lables3;

	@ViewInject(R.id.iv_delete3)
	private ImageView iv_delete3;
	@ViewInject(R.id.tv_no)
	private TextView tv_no;
	@ViewInject(R.id.ll_lable_out)
	private LinearLayout ll_lable_out;

	/**
	 * Stays null when the profile has no tags, which onSearchClick checks before reading it.
	 */
	LabelAdapter labelAdapter;
	/**
	 * Holds the full tag list shown in the grid, not the selection.
	 */
	List<String> lables;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_lables_activity);
		setHeaderTitle("找事标签");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		initAdapter();
		initClick();

	}

	private void initClick() {
		iv_deleate.setOnClickListener(this);
		iv_delete1.setOnClickListener(this);
		iv_delete2.setOnClickListener(this);
		iv_delete3.setOnClickListener(this);
		gv_release_lables
				.setOnItemClickListener(new LabelItemClickListener(this));
	}

	private void initAdapter() {
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		lables = new ArrayList<String>();
		// String.split(" ") keeps empty entries between repeated spaces but drops trailing ones,
		// so "a  b" yields "a", "", "b".
		String tags = app.getUserInfo().tag;

		// With no tags, the grid and the chip row are hidden, the empty-state text is shown, and
		// labelAdapter is never created.
		if (StringUtil.isEmpty(tags)) {
			gv_release_lables.setVisibility(View.GONE);
			ll_lable_out.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);

		} else {
			gv_release_lables.setVisibility(View.VISIBLE);
			ll_lable_out.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);

			String[] lableArrays = tags.split(" ");
			for (int i = 0; i < lableArrays.length; i++) {
				lables.add(lableArrays[i]);
			}
			labelAdapter = new LabelAdapter(context, lables);
			labelAdapter.selectMode = 1;
			labelAdapter.selectedLabels = new ArrayList<String>();

			// The preselection uses the same space-separated format that onSearchClick produces,
			// so "a b" marks two labels as selected.
			String outLables = getIntent().getStringExtra("lables"); 
			if(!StringUtil.isEmpty(outLables)){
				String[] outLable = outLables.split(" ");
				for(int i=0;i<outLable.length;i++){
					labelAdapter.selectedLabels.add(outLable[i]);
				}
			}

			gv_release_lables.setAdapter(labelAdapter);
			refreshLabelViews();
		}

	}

	/**
	 * Rebuilds the chips from the selection. All three are hidden first and are then revealed in
	 * order, one for each selected label. With two labels, get(2) throws, and the third chip stays
	 * hidden.
	 */
	final void refreshLabelViews() {
		labelAdapter.updateData(lables);

		// INVISIBLE rather than GONE keeps each chip's space in the layout, so the remaining chips
		// do not shift position.
		ll_lables1.setVisibility(View.INVISIBLE);
		ll_lables2.setVisibility(View.INVISIBLE);
		ll_lables3.setVisibility(View.INVISIBLE);

		// Shows up to three selected labels; stops at the first missing one
		try {
			tv_lables1.setText(this.labelAdapter.selectedLabels.get(0));
			ll_lables1.setVisibility(View.VISIBLE);
			tv_lables2.setText(this.labelAdapter.selectedLabels.get(1));
			ll_lables2.setVisibility(View.VISIBLE);
			tv_lables3.setText(this.labelAdapter.selectedLabels.get(2));
			ll_lables3.setVisibility(View.VISIBLE);
		} catch (Exception e) { 

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// Toggles delete mode by showing or hiding all three delete icons together, using the
		// first icon's visibility as the current state.
		case R.id.iv_deleate:
			if (iv_delete1.getVisibility() == View.VISIBLE) {
				iv_delete1.setVisibility(View.GONE);
				iv_delete2.setVisibility(View.GONE);
				iv_delete3.setVisibility(View.GONE);

			} else {
				iv_delete1.setVisibility(View.VISIBLE);
				iv_delete2.setVisibility(View.VISIBLE);
				iv_delete3.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.iv_delete1:
			// Removing by index shifts later labels left, so after deleting the first chip, the
			// old second label is drawn in chip 1.
			this.labelAdapter.selectedLabels.remove(0);
			refreshLabelViews();
			break;
		case R.id.iv_delete2:
			this.labelAdapter.selectedLabels.remove(1);
			refreshLabelViews();
			break;
		case R.id.iv_delete3:
			this.labelAdapter.selectedLabels.remove(2);
			refreshLabelViews();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		String lables = "";
		Intent intent = new Intent();
		// When there are no tags, nothing was selectable, and an empty string is returned.
		if (labelAdapter != null) {
			// Joins the labels with single spaces, for example "a", "b", "c" becomes "a b c".
			for (int i = 0; i < labelAdapter.selectedLabels.size(); i++) {
				if (i == 0) {
					lables = labelAdapter.selectedLabels.get(i);
				} else {
					lables = lables + " " + labelAdapter.selectedLabels.get(i);
				}
			}
		}

		intent.putExtra("num", lables);
		setResult(1006, intent);
		finish();

	}

}

/*
 * Lets the user choose up to ten personal tags from three fixed tag lists shown under radio-button
 * tabs, and shows the chosen tags in a second grid. A single list object, selectedLables, is
 * filled at start from MyJianLiEditeActivity.tagList plus the space-separated perUser.tag. Both
 * adapters share that list, so onItemClick edits it in place and both grids read the same data.
 * Switching tabs refills lableList in place and slides the indicator line under the new tab.
 * Submitting hands selectedLables to PerInfoEditeActivity.tags and closes the screen.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.adapter.LabelAdapter2;
import com.elvanor.app.OptionLists;
import com.elvanor.ui.PickerDialogs;
import com.elvanor.entity.PerUser;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LablesActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.rg_lables)
	private RadioGroup lablesRadioGroup;
	@ViewInject(R.id.rb_lables1)
	private RadioButton firstRadioButton;
	@ViewInject(R.id.gv_lables)
	private GridView lablesGrid;
	@ViewInject(R.id.iv_check_line)
	private ImageView checkLineView;
	@ViewInject(R.id.re_bianji_lable)
	private RelativeLayout editLableLayout;
	/**
	 * 删除换变编辑模式
	 */
	@ViewInject(R.id.iv_deleate)
	private ImageView deleteView;
	@ViewInject(R.id.gv_lables_check)
	private GridView checkedLablesGrid;

	private List<String> lableList;
	private LabelAdapter lableAdapter;
	private LabelAdapter2 checkedAdapter;
	private ArrayList<String> selectedLables;
	private PerUser perUser;
	private PickerDialogs layoutHelper;
	/**
	 * Width in pixels of one of the three tabs, set by setupIndicator and used both to size the
	 * indicator line and to move it.
	 */
	private int itemWidth;
	private DisplayMetrics displayMetrics;
	/**
	 * Index of the tab the indicator now sits under. moveIndicator uses it as the start point, so
	 * it is updated right after each move.
	 */
	private int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.lables_activity);
		setHeaderTitle("个性标签");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		bindListeners();
		// bindListeners runs first so the radio group listener is already in place when initData
		// checks the first tab.
		initData();
	}

	private void initData() {
		setupIndicator();
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		// Starts from the tag list of MyJianLiEditeActivity when it has one, so picks made here
		// are made on that same list object. The stored user's tags are then appended to it.
		selectedLables = MyJianLiEditeActivity.tagList;
		if (selectedLables == null) {
			selectedLables = new ArrayList<String>();
		}
		perUser = app.getPerUser();
		if (!StringUtil.isEmpty(perUser.tag)) {
			String[] tags = perUser.tag.split(" ");
			for (int i = 0; i < tags.length; i++) {
				selectedLables.add(tags[i]);
			}
		}
		lableList = new ArrayList<String>();
		lableAdapter = new LabelAdapter(context, lableList);
		lablesGrid.setAdapter(lableAdapter);
		lableAdapter.selectedLabels=selectedLables;
		// When this changes the checked button, the group listener fills lableList through
		// onCheckedChanged. That method calls lableAdapter.updateData, so the adapter must already
		// exist at this line.
		firstRadioButton.setChecked(true);
		checkedAdapter = new LabelAdapter2(context, selectedLables);
		checkedAdapter.selected = selectedLables;
		checkedAdapter.source = lableList;
		checkedAdapter.callback = lableAdapter;
		checkedLablesGrid.setAdapter(checkedAdapter);
		layoutHelper = new PickerDialogs(this);
		layoutHelper.adjustGridHeight(checkedLablesGrid, 3);
		checkedAdapter.setGridManager(layoutHelper, checkedLablesGrid);
	}

	private void bindListeners() {
		lablesRadioGroup.setOnCheckedChangeListener(this);
		lablesGrid.setOnItemClickListener(this);
		editLableLayout.setOnClickListener(this);
		deleteView.setOnClickListener(this);
	}

	/**
	 * 提交操作
	 */
	@Override
	protected void onSearchClick(View v) {
		// Passes the list object itself, so later changes to it are seen through
		// PerInfoEditeActivity.tags.
		PerInfoEditeActivity.tags = selectedLables;
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 删除
		case R.id.iv_deleate:
			// Flips the checked grid between edit mode and normal mode and redraws it from the
			// current selection.
			checkedAdapter.editMode = !checkedAdapter.editMode;
			checkedAdapter.updateData(selectedLables);
			layoutHelper.adjustGridHeight(checkedLablesGrid, 3);
			break;
		// 编辑跳转到编辑自定义活动
		case R.id.re_bianji_lable:
			// Ten is the cap on tags. At the cap, the custom-tag screen is not opened.
			if (selectedLables.size() == 10) {
				ToastUtils.showToast(context, "亲，您只能贴10个标签给自己");
			} else {
				Intent intent = new Intent(context, EditeSelfLableActivity.class);
				startActivityForResult(intent, 100);
			}
			break;
		}

	}

	/**
	 * 初始化指示线布局
	 */
	private void setupIndicator() {
		// 获取屏幕信息
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Splits the screen width into three tab slots, e.g. 1080 px gives 360 px per tab.
		itemWidth = (int) (displayMetrics.widthPixels / 3.0);
		// The line is 4/5 of a tab wide and 3 px high. With 360 px tabs that is 288 px wide, with
		// a 36 px left margin and an 18 px right margin.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth * 4 / 5, 3);
		lp.setMargins(itemWidth / 10, 0, itemWidth / 20, 0);
		checkLineView.setLayoutParams(lp);
	}

	/***
	 * 移动指示线
	 */
	private void moveIndicator(int fromTabIndex, int toTabIndex) {
		// Offsets are tab index times tab width, e.g. moving from tab 0 to tab 2 with 360 px tabs
		// animates from 0 to 720 px.
		int fromX = fromTabIndex * itemWidth;
		int toX = toTabIndex * itemWidth;
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
		// Keeps the line drawn at its end position after the animation, since the view's layout
		// position itself never changes.
		anim.setFillAfter(true);
		anim.setDuration(300);
		checkLineView.startAnimation(anim);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1005 for request 100 is handled here, and it recomputes the checked
		// grid's height.
		if (resultCode == 1005 && requestCode == 100) {
			data.getStringExtra("lable");
			layoutHelper.adjustGridHeight(checkedLablesGrid, 3);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Empties the list in place rather than replacing it, because lableAdapter and
		// checkedAdapter.source hold this same object.
		lableList.removeAll(lableList);
		switch (arg1) {
		case R.id.rb_lables1:
			moveIndicator(currentTab, 0);
			currentTab = 0;
			for (int i = 0; i < OptionLists.characterTags.length; i++) {
				lableList.add(OptionLists.characterTags[i]);
			}
			break;
		case R.id.rb_lables2:
			moveIndicator(currentTab, 1);
			currentTab = 1;
			for (int i = 0; i < OptionLists.personalityTraits.length; i++) {
				lableList.add(OptionLists.personalityTraits[i]);
			}
			break;
		case R.id.rb_lables3:
			moveIndicator(currentTab, 2);
			currentTab = 2;
			for (int i = 0; i < OptionLists.hobbyTags.length; i++) {
				lableList.add(OptionLists.hobbyTags[i]);
			}
			break;
		}
		// Runs for every checked id; when no case matched, it passes the now empty list.
		lableAdapter.updateData(lableList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView textView = (TextView) view.findViewById(R.id.tv_name);
		// A tap toggles the tag. A selected tag is removed and its cell turns gray; an unselected
		// one is added and highlighted, unless ten are already chosen.
		if (selectedLables.contains(lableList.get(position))) {
			textView.setBackgroundResource(R.drawable.biaoqian_gray);
			selectedLables.remove(lableList.get(position));
			layoutHelper.adjustGridHeight(checkedLablesGrid, 3);
		} else {
			// The cap is checked only when adding, so removing still works at ten tags.
			if (selectedLables.size() == 10) {
				ToastUtils.showToast(context, "亲，您只能贴10个标签给自己");
			} else {
				textView.setBackgroundResource(R.color.chengse);
				selectedLables.add(lableList.get(position));
				layoutHelper.adjustGridHeight(checkedLablesGrid, 3);
			}
		}
	}
}

/*
 * Edits a job's reward amount and pay unit. It prefills both from the "salary" and "payUnit"
 * extras, and on the header confirm tap returns them as one string with result code 1004. The unit
 * label opens a bottom picker listing OptionLists.salaryUnits through ReleasePopAdapter.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.ReleasePopAdapter;
import com.elvanor.app.OptionLists;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.widget.ContactPickerPop;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 发布找事價格
 */
public class ReleaseJobRewardActivity extends BaseActivity {

	// 找事价格
	@ViewInject(R.id.ed_release_reward)
	private EditText salaryInput;
	// 找事价格单位
	@ViewInject(R.id.tv_release_price)
	private TextView priceView;

	// 找事单位
	private ContactPickerPop salaryPicker;
	// 找事单位数据源
	private List<String> salaryList;
	// 找事单位数据适配器
	private ReleasePopAdapter salaryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_job_reward);
		setHeaderTitle("找事酬劳");
		setLeft2Visible(false);
		setRightVisible(false);
		setRight1Visible(true);
		loadSalary();
		bindListeners();

	}


	private void loadSalary() {
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		// 找事单位
		salaryList = CommonUtil.arrayToList(OptionLists.salaryUnits);
		salaryAdapter = new ReleasePopAdapter(context, salaryList);
		
		String salary = getIntent().getStringExtra("salary");
		String payUnit = getIntent().getStringExtra("payUnit");
		
		if (!StringUtil.isEmpty(salary)) {
			// A salary of "-1" shows only as the hint "0" with an empty input, so confirming
			// without typing returns no result.
			if ("-1".equals(salary)) {
				salaryInput.setHint("0");
			} else {
				salaryInput.setText(salary);
			}
		}

		if (!StringUtil.isEmpty(payUnit)) {
			priceView.setText(payUnit);
		}
	}

	/**
	 * 完成
	 */
	@Override
	protected void onSearchClick(View v) {
		super.onSearchClick(v);
		// 隐藏键盘
		SystemUtils.hideKeyboard(this);

		Intent data = new Intent();
		// 非空判断
		if (!StringUtil.isEmpty(salaryInput.getText().toString())) {
			// Amount and unit are joined by a literal "reward" marker, so an amount of 50 with
			// unit U becomes "50rewardU". The caller has to split on that marker.
			data.putExtra("reward", salaryInput.getText().toString() + "reward"
					+ priceView.getText().toString());
			// setResult方法将返回值设置到resultCode和intent(里面包含数据)参数。
			setResult(1004, data);
		}
		finish();
	}

	private void bindListeners() {
		priceView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_release_price:
			// The picker is created once and keeps salaryAdapter, while its title is set again on
			// every tap. It is shown at the bottom centre of the R.id.sv view.
			if (salaryPicker == null) {
				salaryPicker = new ContactPickerPop(this, priceView);
				salaryPicker.setAdapter(salaryAdapter);
			}
			salaryPicker.setTitle("选择酬劳");
			salaryPicker.showAtLocation((View) findViewById(R.id.sv),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}

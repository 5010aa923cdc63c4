/*
 * Reacts to the status radio group by asking the user to confirm terminating or finishing the job.
 * It records the choice in selectedPosition before showing the dialog, so the confirm button's
 * ZhaoShiStatusTask sends the matching request and the cancel button clears the check.
 */
package com.elvanor.activity;

import android.app.AlertDialog;
import android.widget.RadioGroup;

import com.elvanor.R;

class ZhongJieChangeListener implements RadioGroup.OnCheckedChangeListener {
	final ZhaoShiDetailActivity activity;

	ZhongJieChangeListener(ZhaoShiDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_zhongzhi:
			// The terminate dialog appears only while this button is checked and job.status is not
			// 0, the value stored after a successful terminate.
			if(activity.headerHolder.rbZhongzhi.isChecked() && activity.job.status!=0) {
				activity.selectedPosition=0;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
				builder.setMessage("您将终止本次找事，所有报名都将失效！");
				builder.setTitle("提示");
				builder.setPositiveButton("确定", new ConfirmTerminateListener(this));
				builder.setNegativeButton("取消", new CancelTerminateListener(this));
				builder.create().show();
			}
			break;
		case R.id.rb_jieshu:
			// Status 2 or 3 blocks the finish dialog, and 3 is the value stored after a successful
			// finish.
			if(activity.headerHolder.rbJieshu.isChecked()&& activity.job.status!=2 && activity.job.status!=3) {
				activity.selectedPosition=1;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
				builder.setMessage("您将结束本次找事，所有报名依然有效！");
				builder.setTitle("提示");
				builder.setPositiveButton("确定", new ConfirmFinishListener(this));
				builder.setNegativeButton("取消", new CancelFinishListener(this));
				builder.create().show();
			}
			break;
		default:
			break;
		}
	}
}

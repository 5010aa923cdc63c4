/*
 * Click handler for MyJianLiActivity's resume screen. The label button opens LablesActivity
 * directly instead of a popup. Pickers return to the activity under request codes 100, 110 and
 * 120. The photo buttons record the pending image type, and save copies the form into the
 * activity's fields before starting ResumeSaveTask.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.elvanor.R;
import com.elvanor.widget.DatePickerPop;

class MyJianLiClickListener implements View.OnClickListener {

    final MyJianLiActivity activity;

    MyJianLiClickListener(MyJianLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lables_creat:
                // 自定义标签
                Intent intent = new Intent(activity, LablesActivity.class);
                // The static selectedTags is passed so LablesActivity starts from the current
                // selection. The result returns under request code 100.
                intent.putExtra("lablesCh", MyJianLiActivity.selectedTags);
                activity.startActivityForResult(intent, 100);
                break;
            case R.id.re_sex:
                // 性别
                activity.layoutHelper.showSexDialog(activity.sexView);
                break;
            case R.id.re_when:
                // 选择日期
                activity.pickerDialog = new DatePickerPop(activity, activity.yearView);
                String time = activity.yearView.getText().toString();
                if (time.contains("-")) {
                    String[] ts = time.split("-");
                    int y = Integer.valueOf(ts[0]);
                    int m = Integer.valueOf(ts[1]) - 1;
                    int d = Integer.valueOf(ts[2]);
                    activity.pickerDialog.datePicker.init(y, m, d, null);
                }
                activity.pickerDialog.showAtLocation(activity.outLayout,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.re_city:
                // 所在城市
                Intent area = new Intent(activity.context, SchoolChoseActivity.class);
                area.putExtra("data", "city");
                activity.startActivityForResult(area, 120);
                break;
            case R.id.re_school:
                // 学校
                Intent school = new Intent(activity.context, SchoolChoseActivity.class);
                school.putExtra("data", "school");
                activity.startActivityForResult(school, 110);
                break;
            case R.id.re_education:
                // 学历
                activity.layoutHelper.showDegreeDialog(activity.educationView);
                break;
            case R.id.iv_head_ed:
                // 修改头像
                activity.photoFile = activity.layoutHelper.showPicDialog();
                // pendingImageType records whether the pending picture is the head image (1) or
                // the student card (2).
                activity.pendingImageType = 1;
                break;
            case R.id.iv_card:
                // 学生证
                activity.photoFile = activity.layoutHelper.showPicDialog();
                activity.pendingImageType = 2;
                break;
            case R.id.bt_save:
                // 保存
                activity.collectFormData();
                new ResumeSaveTask(activity).execute();
                break;
        }
    }
}

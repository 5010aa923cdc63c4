/*
 * Click handler for the resume edit screen of MyJianLiEditeActivity. Each case reads or writes
 * fields on that activity. Some cases open a popup or dialog through activity.helper, and some
 * start pickers with request codes 100, 110 and 120. The photo buttons record which image is
 * pending in photoType, which JianLiEditUploadCallback reads later. The save button copies the
 * form into the activity's fields and then starts JianLiEditSaveTask, which reads those fields.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.elvanor.R;
import com.elvanor.util.SystemUtils;
import com.elvanor.widget.ClickDismissPop;
import com.elvanor.widget.DatePickerPop;

class JianLiEditClickListener implements View.OnClickListener {

    final MyJianLiEditeActivity activity;

    JianLiEditClickListener(MyJianLiEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A new ClickDismissPop is built on each tap and stored in activity.optionsPopup. The
            // three cases below only dismiss whatever popup this case stored last.
            case R.id.tv_lables_creat:
                // 自定义标签
                activity.optionsPopup = new ClickDismissPop(activity, activity.popView);
                activity.optionsPopup.showAtLocation(activity.outLayout,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        0);

                break;
            case R.id.from_lable_ku:

                // 从标签库中选择
                Intent intent = new Intent(activity, LablesActivity.class);
                // The static tagList is passed so LablesActivity can start from the current tags.
                // The result comes back to the activity under request code 100.
                intent.putExtra("lablesCh", MyJianLiEditeActivity.tagList);
                activity.startActivityForResult(intent, 100);
                // Dismissing relies on optionsPopup having been set by the tv_lables_creat case
                // first.
                activity.optionsPopup.dismiss();
                break;
            case R.id.from_lable_ed:
                // 编辑标签
                activity.helper.showLabelDialog(activity.labelAdapter);
                activity.optionsPopup.dismiss();
                break;
            case R.id.from_lable_cancle:
                activity.optionsPopup.dismiss();
                break;
            case R.id.re_sex:
                // 性别
                activity.helper.showSexDialog(activity.sexText);
                SystemUtils.hideKeyboard(activity);
                break;
            case R.id.re_when:
                // 选择日期
                activity.pickerDialog = new DatePickerPop(activity, activity.whenText);
                String time = activity.whenText.getText().toString();
                if (time.contains("-")) {
                    String[] ts = time.split("-");
                    int y = Integer.valueOf(ts[0]);
                    int m = Integer.valueOf(ts[1]) - 1;
                    int d = Integer.valueOf(ts[2]);
                    activity.pickerDialog.datePicker.init(y, m, d, null);
                }
                activity.pickerDialog.showAtLocation(activity.outLayout,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                SystemUtils.hideKeyboard(activity);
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
                activity.helper.showDegreeDialog(activity.educationText);
                SystemUtils.hideKeyboard(activity);
                break;
            case R.id.iv_head_ed:
                // 修改头像
                activity.photoFile = activity.helper.showPicDialog();
                activity.photoType = 1;
                SystemUtils.hideKeyboard(activity);
                break;
            case R.id.iv_card:
                // 学生证
                activity.photoFile = activity.helper.showPicDialog();
                activity.photoType = 2;
                SystemUtils.hideKeyboard(activity);
                break;
            case R.id.bt_save:
                // 保存
                activity.collectFormData();
                new JianLiEditSaveTask(activity).execute();
                break;
        }
    }
}

/*
 * Handles every click on the personal-info edit screen by switching on the view id and acting on
 * fields of the shared PerInfoEditeActivity. Some cases open a popup or dialog in place (photo,
 * education, sex, date). Others start child screens with startActivityForResult under their own
 * request codes. The save case checks the form before starting UserInfoSaveTask. photoType records
 * 1 for the head image and 2 for the card.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.DatePickerPop;

/**
 * 个人信息修改 Listener
 */
class PerInfoEditClickListener implements OnClickListener {
    /**
     * Activity whose fields every case reads and writes; PerInfoSexDismissListener also reaches
     * the activity through this field.
     */
    final PerInfoEditeActivity activity;

    PerInfoEditClickListener(PerInfoEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // 头像
            case R.id.iv_head_ed:
                // photoType 1 marks the head image; the card case below writes 2 instead.
                activity.showPhotoPopup();
                activity.photoType = 1;
                SystemUtils.hideKeyboard(activity);
                break;

            // 证件
            case R.id.iv_card:
                // The card case starts showPicDialog and keeps its returned file instead of showing
                // the photo popup.
                activity.photoFile = activity.educationMapper.showPicDialog();
                activity.photoType = 2;
                SystemUtils.hideKeyboard(activity);
                break;

            // 大学
            case R.id.re_school:
                // SchoolChoseActivity serves both school and city here, and only the "data" extra
                // and the request code differ. Each request code in this class (110, 120, 130,
                // 140, 150, 100) belongs to one child screen, and Android hands the code back to
                // onActivityResult with the result.
                intent = new Intent(activity.context, SchoolChoseActivity.class);
                intent.putExtra("data", "school");
                activity.startActivityForResult(intent, 110);
                break;

            // 城市
            case R.id.re_city:
                intent = new Intent(activity.context, SchoolChoseActivity.class);
                intent.putExtra("data", "city");
                activity.startActivityForResult(intent, 120);
                break;

            // 昵称
            case R.id.re_nick:
                intent = new Intent(activity.context, EditNicknameActivity.class);
                activity.startActivityForResult(intent, 130);
                break;

            // 签名
            case R.id.re_signature:
                intent = new Intent(activity.context, EditSignatureActivity.class);
                activity.startActivityForResult(intent, 140);
                break;

            // 学历
            case R.id.re_education:
                SystemUtils.hideKeyboard(activity);
                activity.educationMapper.showDegreeDialog(activity.educationText);
                break;

            // 性别
            case R.id.re_sex:
                activity.dialog = activity.educationMapper.showSexDialog(activity.sexText);
                SystemUtils.hideKeyboard(activity);
                // The listener is attached on each opening, so PerInfoSexDismissListener saves on
                // every dismissal of this dialog.
                activity.dialog.setOnDismissListener(new PerInfoSexDismissListener(this));
                break;

            // 日期选择
            case R.id.re_when:
                activity.datePopup = new DatePickerPop(activity, activity.whenText);

                // Only text containing a dash is parsed; its first three dash-separated parts are
                // read as year, month and day.
                String string = activity.whenText.getText().toString();
                if (string.contains("-")) {
                    String[] data = string.split("-");
                    int year = Integer.valueOf(data[0]);
                    // DatePicker months are zero-based, so a month part of 3 becomes 2 here.
                    int month = Integer.valueOf(data[1]) - 1;
                    int day = Integer.valueOf(data[2]);
                    activity.datePopup.datePicker.init(year, month, day, null);
                }

                activity.datePopup.showAtLocation(activity.outLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                SystemUtils.hideKeyboard(activity);
                break;

            // 绑定手机号
            case R.id.re_id:
                intent = new Intent(activity.context, ThiredLoginAddPhoneActivity.class);
                // The phone binding screen opens only when the current user has no phone; if a
                // phone is already set, the click does nothing.
                if (StringUtil.isEmpty(activity.app.getPerUser().phone)) {
                    activity.startActivityForResult(intent, 150);
                }
                break;

            // 上传
            case R.id.re_uploading:
                intent = new Intent(activity.context, UploadingActivity.class);
                activity.startActivity(intent);
                break;

            // 标签
            case R.id.tv_lables_creat:
                intent = new Intent(activity, LablesActivity.class);
                // Both label buttons pass the static tags field and use request code 100.
                intent.putExtra("lablesCh", PerInfoEditeActivity.tags);
                activity.startActivityForResult(intent, 100);
                break;

            // 确定
            case R.id.from_lable_ed:
                // Opens the custom label dialog before closing the popup; cancel below only closes
                // it.
                activity.educationMapper.showLabelDialog(activity.labelAdapter);
                activity.labelPopup.dismiss();
                break;

            // 取消
            case R.id.from_lable_cancle:
                activity.labelPopup.dismiss();
                break;

            // 标签跳转
            case R.id.from_lable_ku:
                intent = new Intent(activity, LablesActivity.class);
                intent.putExtra("lablesCh", PerInfoEditeActivity.tags);
                activity.startActivityForResult(intent, 100);
                activity.labelPopup.dismiss();
                break;

            // 保存
            case R.id.bt_save:
                // collectFormData runs first, so name and gender hold the current form values
                // before the checks; the school check reads schoolText directly. Checks run in the
                // order name, gender, school, and the first one that fails shows its toast and
                // stops the save.
                activity.collectFormData();
                if (StringUtil.isEmpty(activity.name)) {
                    ToastUtils.showToast(activity.context, "亲，姓名为必填项");
                } else if (StringUtil.isEmpty(activity.gender)) {
                    ToastUtils.showToast(activity.context, "亲，性别为必填项");

                } else if (StringUtil.isEmpty(activity.schoolText.getText().toString())) {
                    ToastUtils.showToast(activity.context, "亲，学校为必填项");

                } else {
                    new UserInfoSaveTask(activity).execute();
                }
                break;

            // 取消
            case R.id.bt_cancle:
                // Cancel finishes the screen without saving.
                activity.finish();
                break;

            default:
                break;
        }
    }
}

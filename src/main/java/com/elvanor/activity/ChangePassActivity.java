/*
 * Shows the change-password form with phone, captcha and new-password fields. The confirm button's
 * click goes to ChangePassClickListener, which receives this activity.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.elvanor.R;
import com.elvanor.widget.ClearEditText;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 修改密码页面
 */
public class ChangePassActivity extends BaseActivity {
    
    String phone;
    
    /**
     * phoneEdit is static, so it outlives the activity. onDestroy clears it only when it still
     * belongs to this instance, which leaves a newer instance's view untouched.
     */
    @ViewInject(R.id.ed_phone)
    public static EditText phoneEdit;
    @ViewInject(R.id.ed_captcha)
    ClearEditText captchaEdit;
    @ViewInject(R.id.ed_new_password)
    ClearEditText newPasswordEdit;
    @ViewInject(R.id.btn_sure)
    private Button sureButton;

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentLayout(R.layout.change_pass);
        setHeaderTitle("修改密码");
        phone="13900000000";
        setLeft2Visible(false);
        setRightVisible(false);
        
        initData();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        if (phoneEdit != null && phoneEdit.getContext() == this) {
            phoneEdit = null;
        }
        super.onDestroy();
    }

    private void initData() {
    }

    private void setListeners() {
        // Runs after setContentLayout has injected sureButton.
        sureButton.setOnClickListener(new ChangePassClickListener(this));
    }
    
}

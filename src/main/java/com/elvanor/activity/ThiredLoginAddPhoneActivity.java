/*
 * Collects a phone number and a verification code to bind a phone after third-party login. A
 * TimeButton with a 60-second countdown requests the code, and the confirm button validates the
 * input in a fixed order before starting PhoneLoginTask with this activity. The phone input field
 * is static, so it outlives any one instance, and onDestroy clears it only when it belongs to this
 * instance.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.TimeButton;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ThiredLoginAddPhoneActivity extends BaseActivity{

    //手机号输入
    @ViewInject(R.id.ed_pinless)
    public static EditText phoneInput;
    //获取验证码
    @ViewInject(R.id.get_check_pinless)
    private TimeButton codeButton;
    //验证码输入
    @ViewInject(R.id.ed_yan)
    EditText codeInput;
    //确定
    @ViewInject(R.id.register_bt)
    public Button registerButton;
    //根视图
    @ViewInject(R.id.sv)
    LinearLayout rootLayout;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.thired_login_add_phone);
        this.setHeaderTitle("绑定手机号");
        this.setLeft2Visible(false);
        this.setRightVisible(false);
        // The saved bundle is passed before the button is configured; on a first launch that
        // bundle is null.
        codeButton.restoreState(savedInstanceState);
        // 60000L ms gives a 60-second countdown, with "获取验证码" shown before it and "秒后重新获取" during
        // it.
        codeButton.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setDuration(60000L);
        // onClick's switch has a case only for the confirm id, so a tap on this button reaches
        // just super.onClick from that method.
        codeButton.setOnClickListener(this);
        phone = this.getIntent().getStringExtra("myphone");
        initViews();
        bindListeners();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        registerButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (phoneInput != null && phoneInput.getContext() == this) {
            phoneInput = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 确定
            case R.id.register_bt:
                String code = codeInput.getText().toString();
                String mphone = phoneInput.getText().toString();
                // Checks run in order (empty phone, same phone as the current user's, empty code)
                // and show the first failing message. Only when all three pass does the task
                // start, and the phone's format is not checked here.
                if(StringUtil.isEmpty(mphone)){
                    ToastUtils.showToast(context, "亲，请输入要绑定手机号");
                } else if(mphone.equals(app.getPerUser().phone)){
                    ToastUtils.showToast(context, "亲，不能重新绑定与当前账号相同手机号");
                } else if(StringUtil.isEmpty(code)){
                    ToastUtils.showToast(context, "亲，请输入验证码");
                }else{
                    new PhoneLoginTask(this).execute();
                }
                break;
        }
    }
}

/*
 * Screen for binding a new phone number: it sets up a verification-code button with a countdown,
 * reads the current number from the "myphone" extra and hands register clicks to
 * PinlessNewPhoneClickListener.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.elvanor.R;
import com.elvanor.widget.TimeButton;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 绑定新手机号码界面
 */
public class PinlessNewPhoneActivity extends BaseActivity {

    @ViewInject(R.id.get_check_pinless)
    private TimeButton checkCodeButton;

    @ViewInject(R.id.register_bt)
    public Button registerButton;

    /**
     * Static, so other classes can reach it while this screen exists; onDestroy clears it.
     */
    @ViewInject(R.id.ed_pinless)
    public static EditText pinlessPhoneInput;

    @ViewInject(R.id.ed_yan)
    EditText verifyCodeInput;

    private String phone;

    private EditText ownPinlessInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pinless_new_phone);
        // Remembers which view this instance placed in the static field.
        ownPinlessInput = pinlessPhoneInput;

        checkCodeButton.restoreState(savedInstanceState);
        // 60000 ms gives a 60-second countdown before the button can be used again.
        checkCodeButton.setTextAfter("\u79d2\u540e\u91cd\u65b0\u83b7\u53d6").setTextBefore("\u83b7\u53d6\u9a8c\u8bc1\u7801").setDuration(60000L);
        checkCodeButton.setOnClickListener(this);

        phone = getIntent().getStringExtra("myphone");

        registerButton.setOnClickListener(new PinlessNewPhoneClickListener(this));
        setHeaderTitle("\u7ed1\u5b9a\u65b0\u53f7\u7801");
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still holds this instance's view, so a newer instance's
        // view is not wiped.
        if (pinlessPhoneInput == ownPinlessInput) {
            pinlessPhoneInput = null;
        }
        super.onDestroy();
    }

}

/*
 * Edits a free-text job description. The text starts from the "desrc" extra, if one was passed,
 * and a counter below it shows the current length out of 150. Tapping the surrounding layout opens
 * the keyboard on the edit box. Confirming always returns the text under "desrc" with result code
 * 1003, even when it is empty.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ReleaseJobDesrcActivity extends BaseActivity implements TextWatcher {
    @ViewInject(R.id.ed_release_desrc)
    private EditText descEdit;

    @ViewInject(R.id.tv_release_desrc)
    private TextView countText;

    @ViewInject(R.id.ll_release_desrc)
    private LinearLayout descLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.release_job_desrc);
        setHeaderTitle("找事描述");
        setLeft2Visible(false);
        setRightVisible(false);
        setRight1Visible(true);
        initRightButton();
        initListeners();
    }

    private void initRightButton() {
        setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
        // Prefills the edit box only when the launching Intent carries a non-empty "desrc", so
        // returning to this screen keeps the earlier text.
        String desrc = getIntent().getStringExtra("desrc");
        if (!StringUtil.isEmpty(desrc)) {
            descEdit.setText(desrc);
        }
    }

    private void initListeners() {
        descLayout.setOnClickListener(this);
        // The activity is its own TextWatcher, and only onTextChanged does any work.
        descEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_release_desrc) {
            // Lets a tap anywhere in the description area focus the edit box and bring up the
            // keyboard.
            SystemUtils.showKeyboard(descEdit);
        }
    }

    @Override
    protected void onSearchClick(View v) {
        super.onSearchClick(v);
        SystemUtils.hideKeyboard(this);
        Intent data = new Intent();
        // Unlike the contact screen, the result is set even for empty text, so the caller gets ""
        // back.
        data.putExtra("desrc", descEdit.getText().toString());
        this.setResult(1003, data);
        this.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 150; for example, 42 characters show "42/150". Here the
        // 150 is only display text.
        countText.setText(s.length() + "/150");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

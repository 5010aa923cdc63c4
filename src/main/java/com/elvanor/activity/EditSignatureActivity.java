/*
 * Signature editing screen: the field is prefilled from the user's stored sign, and a label shows
 * the length against 15. EditSignatureClickListener handles the header's right button.
 * saveSignature copies the field into the signature field.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EditSignatureActivity extends BaseActivity implements TextWatcher {

	@ViewInject(R.id.tv_signature_num)
	private TextView wordCountText;

	@ViewInject(R.id.ed_signature)
	private TextView signatureEdit;

	private EditSignatureClickListener saveListener;

	String signature = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_edit_signature);
		setHeaderTitle("编辑个性签名");
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		initView();
		// This runs after initView registered the watcher, so the prefill triggers onTextChanged
		// and the counter shows the existing length straight away.
		fillSignature();
	}

	private void initView() {
		saveListener = new EditSignatureClickListener(this);
		// This replaces the default click handling of the header right button.
		headerView.rightButton.setOnClickListener(saveListener);
		signatureEdit.addTextChangedListener(this);
	}

	private void fillSignature() {
		if (!StringUtil.isEmpty(app.getPerUser().sign))
			signatureEdit.setText(app.getPerUser().sign);
	}

	final void saveSignature() {
		// Reads the current field text; it is "" if nothing was typed and nothing was stored.
		signature = signatureEdit.getText().toString();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		wordCountText.setText(s.length() + "/15");
	}

}

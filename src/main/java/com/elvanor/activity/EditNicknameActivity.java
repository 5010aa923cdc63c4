/*
 * Nickname editing screen: the field is prefilled from the user's stored nick, and a label shows
 * the length against 15. The header's right button is given EditNicknameClickListener instead of
 * the inherited handler. saveNickname copies the field into the nickname field for that listener.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EditNicknameActivity extends BaseActivity implements TextWatcher {

	@ViewInject(R.id.ed_nick)
	private EditText nicknameEdit;

	@ViewInject(R.id.tv_num)
	private TextView wordCountText;

	private EditNicknameClickListener saveListener;

	String nickname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_edit_nickname);
		setHeaderTitle("编辑昵称");
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		initView();
		initListeners();
	}

	private void initView() {
		// This runs before initListeners adds the text watcher, so prefilling produces no
		// onTextChanged call.
		fillNickname();
	}

	private void initListeners() {
		saveListener = new EditNicknameClickListener(this);
		// This replaces the header right button's default click handling with the save listener.
		headerView.rightButton.setOnClickListener(saveListener);
		nicknameEdit.addTextChangedListener(this);
	}

	private void fillNickname() {
		if (!StringUtil.isEmpty(app.getPerUser().nick))
			nicknameEdit.setText(app.getPerUser().nick);
	}

	final void saveNickname() {
		// Takes a snapshot of the field text; an untouched field gives the prefilled nick or "".
		nickname = nicknameEdit.getText().toString();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, "Alex" gives "4/15".
		this.wordCountText.setText(s.length() + "/15");
	}

}

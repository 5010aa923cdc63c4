/*
 * Feedback form used for both general feedback and complaints; the "type" extra chooses the mode,
 * and "tousu" changes the title and hint and removes the text box's drawables. The header's right
 * button and the bt_tijiao case both check that the text is non-empty before starting
 * SubmitFeedbackTask with this activity. The activity is its own TextWatcher and refreshes the
 * character counter on each edit. Two result views are inflated up front, and btn_back in the
 * general one dismisses popupWindow and finishes.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * description:意见反馈页面，用户反馈或投诉公用
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class YiJianActivity extends BaseActivity implements TextWatcher {
    private Button backButton;
    @ViewInject(R.id.ed_yijian)
    EditText feedbackEdit;
    @ViewInject(R.id.tv_yijian_num)
    private TextView wordNumText;//已输入的字数
    @ViewInject(R.id.ll_yijian)
    private LinearLayout feedbackLayout;
    private View successView;// 弹出来的view
    private View tousuSuccessView;
    private ClickDismissPop popupWindow;
    // Any value other than "tousu", including null when the extra is missing, keeps the general
    // mode; equals is called on the literal, so null simply gives false.
    private String feedbackType;//反馈类型，tousu为投诉

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.yijian);
        setHeaderTitle("意见反馈");
        setLeft2Visible(false);
        setRightVisible(false);
        setRight1Visible(true);
        initData();
        initListeners();
    }

    /**
     * 初始化数据控件
     */
    private void initData() {
        setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
        feedbackType = getIntent().getStringExtra("type");
        if ("tousu".equals(feedbackType)) {
            feedbackEdit.setCompoundDrawables(null, null, null, null);
            setHeaderTitle("投诉意见");
            setRight1Visible(true);
            feedbackEdit.setHint("请在此处写下您对本职位的意见和建议，我们客服人员会尽快与您联系。");
        }

        LayoutInflater layoutInflateManager = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取弹出来的第一个布局文件的view
        successView = layoutInflateManager.inflate(R.layout.yijian_succ, null);
        // backButton exists only after this line, so initListeners, which sets its listener, must
        // run after initData.
        backButton = (Button) successView.findViewById(R.id.btn_back);
        // 投诉
        tousuSuccessView = layoutInflateManager.inflate(R.layout.tousu_succ, null);
    }

    /**
     * 监听用户事件
     */
    private void initListeners() {
        backButton.setOnClickListener(this);
        feedbackEdit.addTextChangedListener(this);
        feedbackLayout.setOnTouchListener(new FeedbackKeyboardTouchListener(this));
    }

    /**
     * 用户反馈标题右边按钮监听事件
     */
    @Override
    protected void onSearchClick(View v) {
        super.onSearchClick(v);
        SystemUtils.hideKeyboard(this);
        // The keyboard is hidden first in both cases; empty text then shows a toast and submits
        // nothing.
        if (StringUtil.isEmpty(feedbackEdit.getText().toString())) {
            ToastUtils.showToast(context, "亲，意见不得为空哦");
        } else {
            new SubmitFeedbackTask(this).execute();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Uses the same empty check and the same task as onSearchClick, so both submit paths
            // behave alike.
            case R.id.bt_tijiao:
                if (StringUtil.isEmpty(feedbackEdit.getText().toString())) {
                    ToastUtils.showToast(context, "亲，意见不得为空哦");
                } else {
                    new SubmitFeedbackTask(this).execute();
                }
                break;
            case R.id.btn_back:
                // Back from the success view: dismisses the popup, hides the keyboard and closes
                // the activity.
                popupWindow.dismiss();
                SystemUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still showing when the activity is destroyed; the null check
        // covers the case where none was ever created.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length over 200, so 35 characters show "35/200"; it runs on every
        // change, deletions included.
        wordNumText.setText(s.length() + "/200");
    }
}

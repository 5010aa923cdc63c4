/*
 * Résumé screen for one user. onCreate sets the layout and title, then loadUserData reads the
 * target user id from the intent, creates the image picker helper and starts LoadUserProfileTask
 * with this activity. initViews has no body, so no code in this class fills the injected head,
 * nick, level, score, school and domain views, the label grid or labelList.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.LabelAdapter;
import com.elvanor.ui.PickerDialogs;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 显示用户简历
 */
public class XiaoHuoBanJianLiActivity extends BaseActivity {

    @ViewInject(R.id.iv_head_ed)
    ImageView headImage;// 头像

    @ViewInject(R.id.tv_nick)
    TextView nickNameText;

    @ViewInject(R.id.tv_dengji)
    TextView levelText;

    @ViewInject(R.id.tv_jifen)
    TextView scoreText;

    @ViewInject(R.id.tv_school)
    TextView schoolText;

    @ViewInject(R.id.tv_domain)
    TextView domainText;

    @ViewInject(R.id.gv_lables)
    GridView labelGrid;


    /**
     * 0 is both the starting value and the default when the intent has no "userId" extra.
     */
    int userId = 0;//简历用户id


    public ArrayList<String> labelList;// 标签列表

    LabelAdapter labelAdapter;

    private PickerDialogs imageHelper;// 图片选择帮助类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.xiaohuoban_jianli);
        setHeaderTitle("简历");
        setRightVisible(false);
        loadUserData();
        initViews();
    }

    /**
     * 加载个人资料
     */
    private void loadUserData() {
        // The id is read before the task starts, so the task's activity already holds the target
        // user id.
        userId = getIntent().getIntExtra("userId", 0);
        imageHelper = new PickerDialogs(
                XiaoHuoBanJianLiActivity.this);
        // 加载个人信息
        new LoadUserProfileTask(this).execute();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

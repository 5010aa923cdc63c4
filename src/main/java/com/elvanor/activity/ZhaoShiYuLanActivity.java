/*
 * Preview screen for a posting before it is published. onCreate fills read-only views from the
 * intent's "job" object and takes the first map of "list" and the "images" paths. It also hides
 * the comment section and makes the stop and end radios unclickable. The publish button calls
 * uploadImages, which either starts PublishTask right away or uploads each image with its own
 * UploadCallback2. The back button only finishes the screen. infoMap, imagePaths, picGrid,
 * position and uploadedImages are package-visible rather than private.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.storage.ImageLoader;
import com.elvanor.entity.Job;
import com.elvanor.entity.WorkTypes;
import com.elvanor.imageloader.FileUploadTask;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ZhaoShiYuLanActivity extends BaseActivity {
    /** 描述 */
    @ViewInject(R.id.tv_miaoshu)
    private TextView description;
    /** 点评条数*/
    @ViewInject(R.id.tv_dianping_num)
    private TextView commentCount;
    /** 点评容器*/
    @ViewInject(R.id.re_ping)
    private RelativeLayout commentLayout;
    /** 找事预览 */
    @ViewInject(R.id.ll_yulan)
    private LinearLayout previewLayout;
    /** 发布预览按钮 */
    @ViewInject(R.id.tv_fabu_yulan)
    private TextView publishPreviewButton;
    /** 修改按钮 */
    @ViewInject(R.id.tv_bk)
    private TextView backButton;

    /** 图片列表 */
    @ViewInject(R.id.gv_pic)
    GridView picGrid;

    /** 第二条线 */
    @ViewInject(R.id.tv_line2)
    private TextView line2Text;
    /** 中止、结束选项栏 */
    @ViewInject(R.id.ll_zhongjie)
    private LinearLayout midLayout;

    /** 中止单选框 */
    @ViewInject(R.id.rb_zhongzhi)
    private RadioButton midRadio;
    /** 结束单选框  */
    @ViewInject(R.id.rb_jieshu)
    private RadioButton endRadio;
    /**
     * First map of the "list" extra, set in populateViews.
     */
    Map<String, String> infoMap;

    private ImageGridAdapter2 imageAdapter;
    /**
     * Paths from the "images" extra with the first "add" entry removed; null when the extra is
     * absent.
     */
    ArrayList<String> imagePaths;

    /** 找什么 */
    @ViewInject(R.id.tv_zhaoshi_what)
    private TextView whatText;
    /** 任务类型 */
    @ViewInject(R.id.tv_zhaoshi_type)
    private TextView typeText;
    /** 工种 */
    @ViewInject(R.id.tv_zhaoshi)
    private TextView titleText;
    /** 昵称 */
    @ViewInject(R.id.tv_faburen)
    private TextView publisherText;
    /** 级别 */
    @ViewInject(R.id.tv_grade)
    private TextView gradeText;
    /** 性别 */
    @ViewInject(R.id.tv_sex)
    private TextView sexText;
    /** 头像 */
    @ViewInject(R.id.iv_head)
    private ImageView headImage;
    /** 标签 */
    @ViewInject(R.id.tv_lable1)
    private TextView label1;
    /** 标签 */
    @ViewInject(R.id.tv_lable2)
    private TextView label2;
    /** 标签 */
    @ViewInject(R.id.tv_lable3)
    private TextView label3;
    /** 发布时间 */
    @ViewInject(R.id.tv_fabu_time)
    private TextView publishTimeText;
    /** 执行周期 */
    @ViewInject(R.id.tv_zhouqi_time)
    private TextView periodText;
    /** 招人数目 */
    @ViewInject(R.id.tv_need_num)
    private TextView needNumText;
    /** 响应人数 */
    @ViewInject(R.id.tv_xiangyin_num)
    private TextView xiangyinNumText;
    /** 被确认人数 */
    @ViewInject(R.id.tv_queren_num)
    private TextView confirmNumText;
    /** 酬劳 */
    @ViewInject(R.id.tv_choulao)
    private TextView choulaoText;
    /** 结算 */
    @ViewInject(R.id.tv_jiesuan_fangshi)
    private TextView payWayText;
    /** 性别要求 */
    @ViewInject(R.id.tv_sex_need)
    private TextView sexNeedText;
    /** 地址 */
    @ViewInject(R.id.tv_addr)
    private TextView addrText;
    int position = 0;

    /**
     * Image slots image1 to image3, reset to empty strings each time uploadImages runs.
     */
    Map<String, String> uploadedImages = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.zhaoshi_yulan);
        setHeaderTitle("找事预览");
        setRightVisible(false);
        populateViews();
        bindClickListeners();
    }

    @SuppressWarnings("unchecked")
    private void populateViews() {
        endRadio.setClickable(false);
        midRadio.setClickable(false);
        midLayout.setBackgroundResource(R.drawable.zhaoshi_zhongjie_bg);
        // INVISIBLE rather than GONE, so the line keeps its space in the layout.
        line2Text.setVisibility(View.INVISIBLE);

        commentLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Requires "list" to hold at least one map; a missing or empty extra fails at get(0).
        infoMap = ((List<Map<String, String>>) intent.getSerializableExtra("list")).get(0);
        Job job = (Job) intent.getSerializableExtra("job");
        imagePaths = intent.getStringArrayListExtra("images");
        // The grid only gets an adapter when at least one path arrived; a list holding just "add"
        // still gets one, now empty.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.remove("add");
            imageAdapter = new ImageGridAdapter2(this, context, imagePaths);
            picGrid.setAdapter(imageAdapter);
        }

        // Without a head URL, the bundled default avatar is shown.
        if (!StringUtil.isEmpty(job.head)) {
            ImageLoader.loadImageWithDefault(headImage, job.head, "head");
        }else {
            headImage.setImageResource(R.drawable.moren_header);
        }
        whatText.setText(job.name);
        JobTypeUtil util = new JobTypeUtil();
        util.bindShortTypeView(job.taskType, typeText);
        try {
            // If the lookup fails or finds no row, titleText keeps the text it already had.
            WorkTypes workType = database.findFirst(Selector.from(WorkTypes.class).where("id", "=", Integer.valueOf(job.workTypeId)));
            if (null != workType) titleText.setText(workType.name);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        // With an empty nick, the numeric user id is shown instead.
        publisherText.setText(StringUtil.isEmpty(job.nick) ? "" + job.userId : job.nick);
        gradeText.setText(job.level);
        Drawable manIcon = context.getResources().getDrawable(R.drawable.man);
        Drawable womanIcon = context.getResources().getDrawable(R.drawable.woman);

        // setCompoundDrawables draws nothing without bounds, so each icon is first sized to its
        // minimum width and height.
        manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
        womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());
        // Only "女" selects the female icon; any other value, null included, shows the male one.
        if ("女".equals(job.publisherGender)) {
            sexText.setCompoundDrawables(null, null, womanIcon, null);
        }else {
            sexText.setCompoundDrawables(null, null, manIcon, null);
        }
        try {
            if (!StringUtil.isEmpty(job.tag)) {
                // Tags are separated by single spaces, the way PublishZhaoShiTask joins them. Only
                // the first three are shown, so "a b c d" fills a, b and c, and unused labels keep
                // their current text.
                String[] tags = job.tag.split(" ");
                if (tags.length > 0) label1.setText(tags[0]);
                if (tags.length > 1) label2.setText(tags[1]);
                if (tags.length > 2) label3.setText(tags[2]);
            }
        }catch (Exception e){

        }

        publishTimeText.setText(job.dateFrom);
        periodText.setText(job.dateFrom + "-" + job.dateTo);
        needNumText.setText("" + job.num);
        xiangyinNumText.setText("" + job.enrollNum);
        confirmNumText.setText("" + job.confirmedNum);
        // A salary of 0 shows "面议"; otherwise salary and unit are joined, so 100 with unit 天 shows
        // "100元/天".
        if (job.salary != 0) {
            choulaoText.setText(job.salary + "元/" + job.payUnit);
        }else{
            choulaoText.setText("面议");
        }
        payWayText.setText(job.payFor);
        // An empty gender requirement shows as "不限", the choice that the publish task sends as an
        // empty string.
        sexNeedText.setText(StringUtil.isEmpty(job.gender) ? "不限" : job.gender);
        addrText.setText(job.addr);

        // Removes the one-key wrapper the publish task puts around the description, so
        // {"找事详情":"abc"} shows abc; escapes added by JSONObject.quote are not undone.
        description.setText(job.zhaoshiBiaoshu.replace("{\"找事详情\":\"", "").replace("\"}", ""));
        commentCount.setText("用户点评" + "(" + job.remarks + ")");
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        publishPreviewButton.setOnClickListener(this);
    }

    /**
     * Resets the three slots, then publishes at once when there are no paths. Otherwise it starts
     * one FileUploadTask per path, each with the global upload path and a new UploadCallback2.
     */
    private void uploadImages() {
        uploadedImages.put("image1", "");
        uploadedImages.put("image2", "");
        uploadedImages.put("image3", "");

        if (imagePaths == null || imagePaths.size() <= 0
                || !StringUtil.isEmpty(uploadedImages.get("image1"))
                || !StringUtil.isEmpty(uploadedImages.get("image2"))
                || !StringUtil.isEmpty(uploadedImages.get("image3"))) {
            new PublishTask(this).execute();
            return;
        }

        for (int i = 0; i < imagePaths.size(); i++) {
            FileUploadTask task = new FileUploadTask(new UploadCallback2(
                    this), null, null);
            task.execute(AppConfig.uploadPath, imagePaths.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; this switch only acts on the publish and back
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_fabu_yulan: uploadImages();    break;
            case R.id.tv_bk:    finish();   break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

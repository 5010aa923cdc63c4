/*
 * Holds the header views of the job detail screen, bound by xUtils injection from the id in each
 * annotation, so every field stays null until injection runs on an inflated header. The fields are
 * package-private, so listeners and tasks in this package read and change them directly. The
 * status radio group and its two buttons drive the terminate and finish flow, and llZhongjie's
 * background marks a job whose status change has succeeded.
 */
package com.elvanor.activity;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class ZhaoShiViews {
	/**
	 * ZhongJieChangeListener listens on this group, and clearing its check is how a declined or
	 * failed status change is undone.
	 */
	@ViewInject(R.id.rg_zhongjie)RadioGroup rgZhongjie;                             // 终止找事
	/**
	 * Checking this button starts the terminate flow, which sets selectedPosition to 0.
	 */
	@ViewInject(R.id.rb_zhongzhi)RadioButton rbZhongzhi;                           //终止找事RadioButton
	/**
	 * Checking this button starts the finish flow, which sets selectedPosition to 1; after a
	 * successful status change, both buttons stop taking clicks.
	 */
	@ViewInject(R.id.rb_jieshu)RadioButton rbJieshu;                               // 结束找事
	@ViewInject(R.id.iv_zhongjie)ImageView statusImage;                             // 终结找事图标
	@ViewInject(R.id.tv_zhaoshi_what)TextView nameText;                           //找事内容
	@ViewInject(R.id.tv_zhaoshi_type)TextView workTypeText;                           //找事类型
	@ViewInject(R.id.tv_zhaoshi)TextView shortTypeText;                                //找事
	@ViewInject(R.id.tv_faburen) TextView nickText;                               //发布者
	@ViewInject(R.id.tv_grade)TextView levelText;                                   //年级
	@ViewInject(R.id.tv_sex)TextView genderText;                                     //性别
	@ViewInject(R.id.iv_head)ImageView headImage;                                    //头像
	@ViewInject(R.id.tv_lable1)TextView tag1Text;                                  //lable1
	@ViewInject(R.id.tv_lable2)TextView tag2Text;                                  //lable2
	@ViewInject(R.id.tv_lable3)TextView tag3Text;                                  //lable3
	@ViewInject(R.id.tv_fabu_time) TextView publishTimeText;                           //发布时间
	@ViewInject(R.id.tv_zhouqi_time)TextView dateRangeText;                             //周期时间
	@ViewInject(R.id.tv_need_num) TextView numText;                              //需要人数
	@ViewInject(R.id.tv_xiangyin_num)TextView enrollCountText;                            //响应人数
	@ViewInject(R.id.tv_queren_num)TextView confirmedNumText;                              //已确认
	@ViewInject(R.id.tv_chakan_baoming)TextView tvChakanBaoming;                           //查看报名
	@ViewInject(R.id.tv_choulao)TextView salaryText;                                //酬劳
	@ViewInject(R.id.tv_jiesuan_fangshi)TextView payForText;                         //结算方式
	@ViewInject(R.id.tv_sex_need)TextView genderLimitText;                                //性别要求
	@ViewInject(R.id.tv_addr)TextView addrText;                                     //地址
	@ViewInject(R.id.tv_miaoshu)TextView descrText;                                //描述
	@ViewInject(R.id.tv_dianping_num) TextView remarksText;                            //点评个数
	@ViewInject(R.id.tv_edite_pinglun) TextView tvEditePinglun;//我要点评
	@ViewInject(R.id.gv_pic) GridView photoGrid;
	/**
	 * Its background is swapped by ZhaoShiStatusTask once a status change succeeds.
	 */
	@ViewInject(R.id.ll_zhongjie)LinearLayout llZhongjie;                            // 终结找事
	final ZhaoShiDetailActivity activity;

	ZhaoShiViews(ZhaoShiDetailActivity activity) {
		this.activity=activity;
	}
}

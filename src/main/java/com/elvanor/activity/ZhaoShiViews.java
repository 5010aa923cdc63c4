package com.elvanor.activity;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Holds the job detail header views; each field is paired with the layout id in its annotation.
 * ZhongJieChangeListener, the cancel listeners and ZhaoShiStatusTask read rgZhongjie, rbZhongzhi,
 * rbJieshu and llZhongjie through activity.headerHolder.
 */
class ZhaoShiViews {
	/**
	 * Cleared after a cancelled dialog or a failed status request, which reports -1 as the checked
	 * id.
	 */
	@com.a.a.h.a.d(a = R.id.rg_zhongjie)RadioGroup rgZhongjie;                             // 终止找事
	/**
	 * Checked together with a job status other than 0 before the terminate dialog opens.
	 */
	@com.a.a.h.a.d(a = R.id.rb_zhongzhi)RadioButton rbZhongzhi;                           //终止找事RadioButton
	/**
	 * Clickable only until a terminate or finish request succeeds.
	 */
	@com.a.a.h.a.d(a = R.id.rb_jieshu)RadioButton rbJieshu;                               // 结束找事
	@com.a.a.h.a.d(a = R.id.iv_zhongjie)ImageView statusImage;                             // 终结找事图标
	@com.a.a.h.a.d(a = R.id.tv_zhaoshi_what)TextView nameText;                           //找事内容
	@com.a.a.h.a.d(a = R.id.tv_zhaoshi_type)TextView workTypeText;                           //找事类型
	@com.a.a.h.a.d(a = R.id.tv_zhaoshi)TextView shortTypeText;                                //找事
	@com.a.a.h.a.d(a = R.id.tv_faburen) TextView nickText;                               //发布者
	@com.a.a.h.a.d(a = R.id.tv_grade)TextView levelText;                                   //年级
	@com.a.a.h.a.d(a = R.id.tv_sex)TextView genderText;                                     //性别
	@com.a.a.h.a.d(a = R.id.iv_head)ImageView headImage;                                    //头像
	@com.a.a.h.a.d(a = R.id.tv_lable1)TextView tag1Text;                                  //lable1
	@com.a.a.h.a.d(a = R.id.tv_lable2)TextView tag2Text;                                  //lable2
	@com.a.a.h.a.d(a = R.id.tv_lable3)TextView tag3Text;                                  //lable3
	@com.a.a.h.a.d(a = R.id.tv_fabu_time) TextView publishTimeText;                           //发布时间
	@com.a.a.h.a.d(a = R.id.tv_zhouqi_time)TextView dateRangeText;                             //周期时间
	@com.a.a.h.a.d(a = R.id.tv_need_num) TextView numText;                              //需要人数
	@com.a.a.h.a.d(a = R.id.tv_xiangyin_num)TextView enrollCountText;                            //响应人数
	@com.a.a.h.a.d(a = R.id.tv_queren_num)TextView confirmedNumText;                              //已确认
	@com.a.a.h.a.d(a = R.id.tv_chakan_baoming)TextView tvChakanBaoming;                           //查看报名
	@com.a.a.h.a.d(a = R.id.tv_choulao)TextView salaryText;                                //酬劳
	@com.a.a.h.a.d(a = R.id.tv_jiesuan_fangshi)TextView payForText;                         //结算方式
	@com.a.a.h.a.d(a = R.id.tv_sex_need)TextView genderLimitText;                                //性别要求
	@com.a.a.h.a.d(a = R.id.tv_addr)TextView addrText;                                     //地址
	@com.a.a.h.a.d(a = R.id.tv_miaoshu)TextView descrText;                                //描述
	@com.a.a.h.a.d(a = R.id.tv_dianping_num) TextView remarksText;                            //点评个数
	@com.a.a.h.a.d(a = R.id.tv_edite_pinglun) TextView tvEditePinglun;//我要点评
	@com.a.a.h.a.d(a = R.id.gv_pic) GridView photoGrid;
	/**
	 * Its background switches to zhaoshi_zhongjie_bg once either status change succeeds.
	 */
	@com.a.a.h.a.d(a = R.id.ll_zhongjie)LinearLayout llZhongjie;                            // 终结找事
	final ZhaoShiDetailActivity activity;

	ZhaoShiViews(ZhaoShiDetailActivity activity) {
		this.activity=activity;
	}
}

/*
 * Fetches the full detail of one job for JobDetailCompanyActivity and writes the response into
 * that activity's views. onPreExecute builds the request path from the logged-in user's id, or 0
 * when no one is logged in, followed by the job id. On success, handleResult replaces activity.job
 * with the returned task and copies the enrollment, favorite and follow state onto it. It then
 * fills the header, description, tags, salary, contact, enrolled users, up to two remarks and up
 * to two related jobs. Any other outcome is passed to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.JobPingLun;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.image.CommonUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * 加载数据异步任务
 *
 */
class JobDetailCompanyLoadTask extends BaseRequestTask {

    /**
     * The job id is read from this activity before the request, and both its job and its views are
     * overwritten after the request.
     */
    final JobDetailCompanyActivity activity;

    JobDetailCompanyLoadTask(JobDetailCompanyActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after the request finishes.
     */
    @Override
    protected void onPostExecute(ResponceInfo result) {
        // Delegates to handleResult, which performs every view update below.
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // 请求地址
        if (activity.app.isLoggedIn()) {
            // The path carries the user id, then the job id: user 12 viewing job 345 gives
            // /part/task/v10/viewTask/12/345/sys.
            AppConfig.apiPath = "/part/task/v10/viewTask/" + activity.app.getPerUser().id + "/" + activity.job.id + "/sys";
        } else {
            // Without a login the user segment is 0, so job 345 gives
            // /part/task/v10/viewTask/0/345/sys.
            AppConfig.apiPath = "/part/task/v10/viewTask/0/" + activity.job.id + "/sys";
        }
        // Only the terminal travels as a header; both ids are already in the path.
        headers.put("terminal", AppConfig.terminal);
        paramList.add(headers);
    }

    @Override
    protected void handleResult(ResponceInfo result) {
        super.handleResult(result);
        if (result != null && "succ".equals(result.status)) {
            // activity.job is replaced by the returned task, so every field read below comes from
            // this copy, as do later reads by the favorite and send-resume tasks.
            activity.job = result.result.task;
            // corpPhone is copied from contact because the contact display further down reads
            // corpPhone rather than contact.
            activity.job.corpPhone = activity.job.contact;
            activity.job.enrollId = result.result.enrollId; // 是否已经报名
            activity.job.favoriteId = result.result.favoriteId; // 是否已经收藏
            activity.job.isFollowed = result.result.isFollowed; // 是否已经关注该用户
            activity.refreshHeader();
            activity.allNumText.setText("/人数：" + activity.job.num + "人");
            // descr needs at least two entries: index 0 fills descriptionText and index 1 fills
            // needText. Fewer entries throw IndexOutOfBoundsException and leave the loading view
            // up.
            activity.descriptionText.setText(activity.job.descr.get(0).value);
            activity.needText.setText(activity.job.descr.get(1).value);
            activity.nickText2.setText(activity.job.addr);

            // 评论
            activity.pingNullText.setText("评论(" + activity.job.remarks + ")");

            // 已报名
            activity.yibaoNumText.setText("已报名：" + activity.job.enrollNum + "人");


            // Writes the end and start dates to the log in month-day form, in that order; nothing
            // on screen changes.
            AppConfig.logError(activity.className, CommonUtil.formatMonthDay(Long.valueOf(activity.job.dateTo)) + "===========SHIJIAN===========" + CommonUtil.formatMonthDay(Long.valueOf(activity.job.dateFrom)));

            // The date range reads start then end, each passed through Long.valueOf and
            // formatDotDate.
            activity.dateText2.setText(CommonUtil.formatDotDate(Long.valueOf(activity.job.dateFrom)) + "-" + CommonUtil.formatDotDate(Long.valueOf(activity.job.dateTo)));

            // The favorite icon follows isFavorited from the returned task, not the favoriteId
            // copied above.
            if (activity.job.isFavorited == 1) {
                activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.release_detail_shou_canged));
            } else {
                activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.release_detail_shou_cang));
            }
            // 标签
            if (!StringUtil.isEmpty(activity.job.tag.trim())) {
                // tag is split on single spaces, and only the first three pieces are shown, in
                // label1Text2, label2Text2 and label3Text. For example, "A B C D" shows A, B and
                // C. A double space yields an empty piece, so "A  B" shows A, an empty label and
                // B. These labels are only ever made visible here.
                String tags[] = activity.job.tag.split(" ");
                for (int i = 0; i < tags.length; i++) {
                    if (i == 0) {
                        activity.label1Text2.setVisibility(View.VISIBLE);
                        activity.label1Text2.setText(tags[i]);
                    } else if (i == 1) {
                        activity.label2Text2.setVisibility(View.VISIBLE);
                        activity.label2Text2.setText(tags[i]);
                    } else if (i == 2) {
                        activity.label3Text.setVisibility(View.VISIBLE);
                        activity.label3Text.setText(tags[i]);
                    }
                }
            }


            // isH5 switches the first right-hand title button on or off.
            if (activity.job.isH5 == true) {
                activity.setRight1Visible(true);
            } else {
                activity.setRight1Visible(false);
            }

            // A salary of exactly 0 shows 面议; any other value shows amount per unit, so 100 with
            // payUnit 天 gives 100元/天.
            if (activity.job.salary == 0) {
                activity.priceText2.setText("面议");
            } else {
                activity.priceText2.setText(activity.job.salary + "元/" + activity.job.payUnit);
            }

            // 已报名的用户信息
            if (result.result.enrollList != null && result.result.enrollList.size() > 0) {
                // companyUsers is replaced by a fresh list only when enrollList has entries; an
                // empty or null list leaves the adapter showing its previous data.
                activity.companyUsers = new ArrayList<PerUser>();
                activity.companyUsers.addAll(result.result.enrollList);
                activity.xiaohuobanAdapter.updateData(activity.companyUsers);

            }

            // The contact number is shown only if the user has enrolled (enrollId non-zero) or the
            // job allows open contact (openContact equal to 1).
            if (activity.job.enrollId != 0 || 1 == activity.job.openContact) {
                // 企业的号码
                // 已报名状态 和 允许直接获取联系方式
                if (activity.job.enrollId != 0) {
                    // Enrolled users see the button relabelled to cancel and restyled; nothing
                    // here resets the button when enrollId is 0.
                    activity.enrollButton.setText("取消报名");
                    activity.enrollButton.setBackgroundResource(R.drawable.quxiaobaoming_bg);
                }

                // Any bar is turned into a full-width comma before splitting, and the piece after
                // the first separator is shown, or 暂无 when that piece is empty. For example,
                // "A|138" shows 138. The -1 limit keeps trailing empty pieces, so "A|" yields
                // ["A",""] and shows 暂无 instead of throwing. A full-width comma already in the
                // text also counts as a separator, so "a，b|c" shows b.
                if (activity.job.corpPhone.contains("|")) {
                    activity.contactText.setText((StringUtil.isEmpty(activity.job.corpPhone.replace("|", "，").split("，", -1)[1]) ? "暂无" : activity.job.corpPhone.replace("|", "，").split("，", -1)[1]));
                } else {
                    activity.contactText.setText(activity.job.corpPhone);
                }
            }

            // 评论内容
            if (result.result.remarkList != null && result.result.remarkList.size() != 0) {
                // The first remark always fills the first row, including its head image, level,
                // nick, time and title.
                JobPingLun jobPingLun = result.result.remarkList.get(0);
                ImageLoader.loadImageAsset(activity.pingHeadImage, jobPingLun.head, "head");
                activity.pingLevelText.setText(jobPingLun.level);
                activity.pingNickText.setText(jobPingLun.nick);
                activity.pingDateText.setText(CommonUtil.formatMonthDayTime(jobPingLun.newat));
                activity.pingText.setText(jobPingLun.title);
                // With exactly one remark, the second row and its divider are hidden. With two or
                // more, the second row is filled from index 1, and any further remarks are not
                // shown here.
                if (result.result.remarkList.size() == 1) {
                    activity.pingLayout1.setVisibility(View.GONE);
                    activity.pingLineText.setVisibility(View.GONE);
                } else {
                    jobPingLun = result.result.remarkList.get(1);
                    ImageLoader.loadImageAsset(activity.pingHeadImage1, jobPingLun.head, "head");
                    activity.pingLevelText1.setText(jobPingLun.level);
                    activity.pingNickText1.setText(jobPingLun.nick);
                    activity.pingDateText1.setText(CommonUtil.formatMonthDayTime(jobPingLun.newat));
                    activity.pingText1.setText(jobPingLun.title);
                }


            } else {
                // With no remarks, both remark rows and the divider line are hidden.
                activity.pingLayout.setVisibility(View.GONE);
                activity.pingLayout1.setVisibility(View.GONE);
                activity.pingLineText.setVisibility(View.GONE);
            }

            // 猜你喜欢的数据展示
            if (result.result.accesses != null && result.result.accesses.size() != 0) {// 有数据2种情况（1条、2条）
                // The related-jobs section becomes visible, and either both cards are filled or
                // only the first.
                activity.haikanleLayout.setVisibility(View.VISIBLE);
                // Two or more entries fill both cards from indexes 0 and 1; exactly one entry
                // takes the else branch below.
                if (result.result.accesses.size() > 1) {
                    activity.detailLayout.setVisibility(View.VISIBLE);
                    activity.detailLayout1.setVisibility(View.VISIBLE);

                    // 第一条
                    activity.haikanleJob = result.result.accesses.get(0);

                    // A taskType of 1 is labelled 兼职; every other value, including 3 and 4, is
                    // labelled 实习.
                    if (1 == activity.haikanleJob.taskType) {
                        activity.typeText.setText("兼职");
                    } else {
                        activity.typeText.setText("实习");
                    }
                    activity.titleText.setText(activity.haikanleJob.corpName);
                    // A salary above 0 shows amount per unit, while 0 or a negative value shows
                    // 面议; this differs from the main job, which tests only for 0.
                    if (activity.haikanleJob.salary > 0) {
                        activity.priceText.setText((activity.haikanleJob.salary) + "元/" + activity.haikanleJob.payUnit);
                    } else {
                        activity.priceText.setText("面议");
                    }

                    // 地址
                    try {
                        // The district name comes from the local Region table by distId. With no
                        // matching row, nickText keeps its previous text, and a DbException is
                        // only printed.
                        Region region = (Region) activity.database.findFirst(Selector.from(Region.class).where("id", "=", activity.haikanleJob.distId));
                        if (region != null) {
                            activity.nickText.setText(region.name);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }


                    // taskType chooses the logo background: 1, 2, and 3 or 4 each get their own.
                    // Any other value leaves headText's background and text unchanged.
                    switch (activity.haikanleJob.taskType) {
                        case 1:
                            activity.headText.setBackgroundResource(R.drawable.jianzhi_logo);
                            // workTypeName is wrapped onto two lines. Four or more chars keep the
                            // first four ("ABCDE" gives "AB\nCD"). Three chars keep three ("ABC"
                            // gives "AB\nC"). Under three chars it is shown as is.
                            if (activity.haikanleJob.workTypeName.length() >= 4) {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob.workTypeName.length() < 3) {
                                activity.headText.setText(activity.haikanleJob.workTypeName);
                            } else {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 3));
                            }
                            break;
                        case 2:
                            activity.headText.setBackgroundResource(R.drawable.shixi_logo);
                            if (activity.haikanleJob.workTypeName.length() >= 4) {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob.workTypeName.length() < 3) {
                                activity.headText.setText(activity.haikanleJob.workTypeName);
                            } else {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 3));
                            }
                            break;
                        case 3:
                        case 4:
                            activity.headText.setBackgroundResource(R.drawable.zhaoshi_logo);
                            if (activity.haikanleJob.workTypeName.length() >= 4) {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob.workTypeName.length() < 3) {
                                activity.headText.setText(activity.haikanleJob.workTypeName);
                            } else {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 3));
                            }
                            break;
                    }

                    // All three tag labels are hidden first, so a related job with fewer tags does
                    // not keep labels from the previous content.
                    activity.label1Text.setVisibility(View.INVISIBLE);
                    activity.label2Text.setVisibility(View.INVISIBLE);
                    activity.tag3Text.setVisibility(View.INVISIBLE);
                    if (!StringUtil.isEmpty(activity.haikanleJob.tag.trim())) {
                        String tags[] = activity.haikanleJob.tag.split(" ");
                        for (int i = 0; i < tags.length; i++) {
                            if (i == 0) {
                                activity.label1Text.setVisibility(View.VISIBLE);
                                activity.label1Text.setText(tags[i]);
                            } else if (i == 1) {
                                activity.label2Text.setVisibility(View.VISIBLE);
                                activity.label2Text.setText(tags[i]);
                            } else if (i == 2) {
                                activity.tag3Text.setVisibility(View.VISIBLE);
                                activity.tag3Text.setText(tags[i]);
                            }
                        }
                    }

                    // The card shows its date range in month-day form, start then end, unlike the
                    // dot format used for the main job.
                    activity.dateText.setText(CommonUtil.formatMonthDay(Long.valueOf(activity.haikanleJob.dateFrom)) + "-" + CommonUtil.formatMonthDay(Long.valueOf(activity.haikanleJob.dateTo)));

                    // 第二条
                    activity.haikanleJob1 = result.result.accesses.get(1);

                    // The second card repeats the first card's steps for the entry at index 1,
                    // writing to the views suffixed with 1.
                    if (1 == activity.haikanleJob1.taskType) {
                        activity.typeText1.setText("兼职");
                    } else {
                        activity.typeText1.setText("实习");
                    }
                    activity.titleText1.setText(activity.haikanleJob1.corpName);
                    if (activity.haikanleJob1.salary > 0) {
                        activity.priceText1.setText((activity.haikanleJob1.salary) + "元/" + activity.haikanleJob1.payUnit);
                    } else {
                        activity.priceText1.setText("面议");
                    }

                    // 地址
                    try {
                        // The same Region lookup as for the first card applies, with the same
                        // behaviour on no match or on a database error.
                        Region region = (Region) activity.database.findFirst(Selector.from(Region.class).where("id", "=", activity.haikanleJob1.distId));
                        if (region != null) {
                            activity.nickText1.setText(region.name);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }


                    // The same two-line wrapping applies: a name of three characters becomes two
                    // characters, a newline and the third; a name of five becomes the first two, a
                    // newline and the next two.
                    switch (activity.haikanleJob1.taskType) {
                        case 1:
                            activity.headText1.setBackgroundResource(R.drawable.jianzhi_logo);
                            if (activity.haikanleJob1.workTypeName.length() >= 4) {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob1.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob1.workTypeName.length() < 3) {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName);
                            } else {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob1.workTypeName.substring(2, 3));
                            }
                            break;
                        case 2:
                            activity.headText1.setBackgroundResource(R.drawable.shixi_logo);
                            if (activity.haikanleJob1.workTypeName.length() >= 4) {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob1.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob1.workTypeName.length() < 3) {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName);
                            } else {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob1.workTypeName.substring(2, 3));
                            }
                            break;
                        case 3:
                        case 4:
                            activity.headText1.setBackgroundResource(R.drawable.zhaoshi_logo);
                            if (activity.haikanleJob1.workTypeName.length() >= 4) {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob1.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob1.workTypeName.length() < 3) {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName);
                            } else {
                                activity.headText1.setText(activity.haikanleJob1.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob1.workTypeName.substring(2, 3));
                            }
                            break;
                    }
                    // The second card's third tag view is label3Text1, while the first card uses
                    // tag3Text.
                    activity.label1Text1.setVisibility(View.INVISIBLE);
                    activity.label2Text1.setVisibility(View.INVISIBLE);
                    activity.label3Text1.setVisibility(View.INVISIBLE);
                    if (!StringUtil.isEmpty(activity.haikanleJob1.tag.trim())) {
                        String tags[] = activity.haikanleJob1.tag.split(" ");
                        for (int i = 0; i < tags.length; i++) {
                            if (i == 0) {
                                activity.label1Text1.setVisibility(View.VISIBLE);
                                activity.label1Text1.setText(tags[i]);
                            } else if (i == 1) {
                                activity.label2Text1.setVisibility(View.VISIBLE);
                                activity.label2Text1.setText(tags[i]);
                            } else if (i == 2) {
                                activity.label3Text1.setVisibility(View.VISIBLE);
                                activity.label3Text1.setText(tags[i]);
                            }
                        }
                    }
                    // The end of the second card, which is filled only in the branch with two or
                    // more entries.
                    activity.dateText1.setText(CommonUtil.formatMonthDay(Long.valueOf(activity.haikanleJob1.dateFrom)) + "-" + CommonUtil.formatMonthDay(Long.valueOf(activity.haikanleJob1.dateTo)));
                } else {
                    // With exactly one related job, only the first card is shown, and it is filled
                    // by the same steps as in the branch above.
                    activity.detailLayout.setVisibility(View.VISIBLE);
                    activity.detailLayout1.setVisibility(View.GONE);
                    activity.haikanleJob = result.result.accesses.get(0);

                    if (1 == activity.haikanleJob.taskType) {
                        activity.typeText.setText("兼职");
                    } else {
                        activity.typeText.setText("实习");
                    }
                    activity.titleText.setText(activity.haikanleJob.corpName);
                    if (activity.haikanleJob.salary > 0) {
                        activity.priceText.setText((activity.haikanleJob.salary) + "元/" + activity.haikanleJob.payUnit);
                    } else {
                        activity.priceText.setText("面议");
                    }

                    // 地址
                    try {
                        Region region = (Region) activity.database.findFirst(Selector.from(Region.class).where("id", "=", activity.haikanleJob.distId));
                        if (region != null) {
                            activity.nickText.setText(region.name);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }


                    // The same logo and wrapping rule as above applies, now for the single related
                    // job.
                    switch (activity.haikanleJob.taskType) {
                        case 1:
                            activity.headText.setBackgroundResource(R.drawable.jianzhi_logo);
                            if (activity.haikanleJob.workTypeName.length() >= 4) {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob.workTypeName.length() < 3) {
                                activity.headText.setText(activity.haikanleJob.workTypeName);
                            } else {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 3));
                            }
                            break;
                        case 2:
                            activity.headText.setBackgroundResource(R.drawable.shixi_logo);
                            if (activity.haikanleJob.workTypeName.length() >= 4) {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob.workTypeName.length() < 3) {
                                activity.headText.setText(activity.haikanleJob.workTypeName);
                            } else {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 3));
                            }
                            break;
                        case 3:
                        case 4:
                            activity.headText.setBackgroundResource(R.drawable.zhaoshi_logo);
                            if (activity.haikanleJob.workTypeName.length() >= 4) {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 4));
                            } else if (activity.haikanleJob.workTypeName.length() < 3) {
                                activity.headText.setText(activity.haikanleJob.workTypeName);
                            } else {
                                activity.headText.setText(activity.haikanleJob.workTypeName.substring(0, 2) + "\n" + activity.haikanleJob.workTypeName.substring(2, 3));
                            }
                            break;
                    }

                    activity.label1Text.setVisibility(View.INVISIBLE);
                    activity.label2Text.setVisibility(View.INVISIBLE);
                    activity.tag3Text.setVisibility(View.INVISIBLE);
                    if (!StringUtil.isEmpty(activity.haikanleJob.tag.trim())) {
                        String tags[] = activity.haikanleJob.tag.split(" ");
                        for (int i = 0; i < tags.length; i++) {
                            if (i == 0) {
                                activity.label1Text.setVisibility(View.VISIBLE);
                                activity.label1Text.setText(tags[i]);
                            } else if (i == 1) {
                                activity.label2Text.setVisibility(View.VISIBLE);
                                activity.label2Text.setText(tags[i]);
                            } else if (i == 2) {
                                activity.tag3Text.setVisibility(View.VISIBLE);
                                activity.tag3Text.setText(tags[i]);
                            }
                        }
                    }

                    activity.dateText.setText(CommonUtil.formatMonthDay(Long.valueOf(activity.haikanleJob.dateFrom)) + "-" + CommonUtil.formatMonthDay(Long.valueOf(activity.haikanleJob.dateTo)));
                }
            } else {
                // With no related jobs, the whole section is hidden.
                activity.haikanleLayout.setVisibility(View.GONE);
            }

            // An isFollowed value of 0 shows the follow icon, and any other value shows the
            // followed icon; both branches also log the value.
            if (activity.job.isFollowed == 0) {
                AppConfig.logError(activity.className, "========job.isFollowed==0=======" + activity.job.isFollowed);
                activity.followIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.company_guanzhu));
            } else {
                AppConfig.logError(activity.className, "========job.isFollowed==1=======" + activity.job.isFollowed);
                activity.followIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.company_yiguanzhu));
            }

            // The content is revealed and the loading view hidden only after every field above has
            // been filled, so an exception earlier leaves the loading view on screen.
            activity.scrollOutLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
        } else {
            // On failure or a null result the views stay as they were, and the response goes to
            // ApiRequest.handleResponse.
            ApiRequest.handleResponse(activity.context, result);
        }

    }

}

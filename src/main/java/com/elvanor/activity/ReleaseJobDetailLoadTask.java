/*
 * Fetches one task's details from the server and binds them into ReleaseJobDetailActivity's views.
 * onPreExecute picks the endpoint from login state and task type, writes it to the static
 * AppConfig.apiPath and queues the terminal header; onPostExecute passes the response to
 * handleResult. On success the response's task replaces activity.job, and every later step reads
 * that new object, so the replacement must come first. Any failure, including a null response,
 * goes to ApiRequest.handleResponse and leaves the loading layout showing.
 */
package com.elvanor.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.entity.WorkTypes;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.image.CommonUtil;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/*
*加载详细内容
*/
class ReleaseJobDetailLoadTask extends BaseRequestTask {

    /**
     * Owning screen; every view, the database, the app object and job are read or written through
     * it.
     */
    final ReleaseJobDetailActivity activity;

    ReleaseJobDetailLoadTask(ReleaseJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Logged-in users put their id in the path, and taskType 8 uses the viewTaskByRemarkId
        // route; guests use 0 for the user id. For user 12 and job 345, an ordinary task gives
        // /part/task/v10/viewTask/12/345/sys.
        if (activity.app.isLogin()) {
            if (activity.job.taskType == 8) {
                AppConfig.apiPath = "/part/task/v10/viewTaskByRemarkId/" + activity.app.getPerUser().id + "/" + activity.job.id + "/sys";
            } else {
                AppConfig.apiPath = "/part/task/v10/viewTask/" + activity.app.getPerUser().id + "/" + activity.job.id + "/sys";
            }

        } else {
            AppConfig.apiPath = "/part/task/v10/viewTask/0/" + activity.job.id + "/sys";
        }

        // headers and paramList come from BaseRequestTask; terminal is put into the headers map
        // before that map is added to paramList.
        headers.put("terminal", AppConfig.terminal);
        paramList.add(headers);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo result) {
        super.handleResult(result);
        // Success needs a non-null response, a status of exactly "succ" and a non-null task;
        // result.result is assumed non-null once the status is "succ".
        if (result != null && "succ".equals(result.status)
                && result.result.task != null) {
            activity.job = result.result.task;
            // enrollId and favoriteId arrive beside the task in the response, so they are copied
            // onto the new job object.
            activity.job.enrollId = result.result.enrollId;
            activity.job.favoriteId = result.result.favoriteId;
            AppConfig.logError(activity.className, result.result.task.publisherGender
                    + "=========job=========" + result.result.task.enrollId);
            // Only isFavorited 1 shows the filled favorite icon.
            if (activity.job.isFavorited == 1) {
                activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.release_detail_shou_canged));
            } else {// 如果没收藏,显示未收藏状态
                activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.release_detail_shou_cang));
            }

            // The sign-up layout is shown only when a logged-in user is the task's publisher, that
            // is, job.userId equals their id; guests and other users get it GONE.
            if (activity.app.isLogin() && activity.job.userId == activity.app.getPerUser().id) {
                activity.signUpLayout.setVisibility(View.VISIBLE);

            } else {
                activity.signUpLayout.setVisibility(View.GONE);

            }
            // 头像
            if (!StringUtil.isEmpty(activity.job.head)) {
                // A non-empty head URL loads under the "head" category; an empty one shows the
                // bundled moren_header image.
                ImageLoader.loadImageAsset(activity.headImage, activity.job.head, "head");

            } else {
                activity.headImage.setImageResource(R.drawable.moren_header);
            }
            // 标题
            activity.title.setText(activity.job.name);
            // 类型
            if (activity.job.taskType == 3) {
                // taskType 3 and 4 each set a fixed label; any other type leaves the type view's
                // text as it was.
                activity.type.setText("\u627e\u4eba\u505a\u4e8b");
            } else if (activity.job.taskType == 4) {
                activity.type.setText("\u6211\u8981\u505a\u4e8b");
            }
            // isH5 alone decides whether the first right-hand title action is shown.
            if (activity.job.isH5) {
                activity.setRight1Visible(true);

            } else {
                activity.setRight1Visible(false);

            }
            try {
                // The local WorkTypes table resolves workTypeId to a name. That name is shown and
                // compared with five literals to pick a matching background, with
                // release_type_moren for any other name. If no row is found, type2 is left
                // untouched, and a DbException is only printed.
                WorkTypes workType = (WorkTypes) activity.database.findFirst(Selector.from(WorkTypes.class).where("id",
                        "=", Integer.valueOf(activity.job.workTypeId)));
                if (workType != null) {
                    activity.type2.setText(workType.name);
                    if ("\u966a\u540c".equals(workType.name)) {
                        activity.type2.setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.release_type_peitog));
                    } else if ("\u4e8c\u624b".equals(workType.name)) {
                        activity.type2.setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.release_type_ershou));
                    } else if ("\u8dd1\u817f".equals(workType.name)) {
                        activity.type2.setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.release_type_paotui));
                    } else if ("\u4ee3\u8d2d".equals(workType.name)) {
                        activity.type2.setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.release_type_daigou));
                    } else if ("\u7f51\u7edc\u4efb\u52a1".equals(workType.name)) {
                        activity.type2.setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.release_type_wangluo));
                    } else {
                        activity.type2.setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.release_type_moren));
                    }
                }
            } catch (DbException e2) {
                e2.printStackTrace();
            }
            // An empty nick falls back to the numeric userId as text, so user 345 shows "345".
            activity.nick.setText(StringUtil.isEmpty(
                    activity.job.nick) ? activity.job.userId + "" : activity.job.nick);
            activity.level.setText(activity.job.level);
            Drawable nanDrawable = activity.context.getResources().getDrawable(R.drawable.man);
            Drawable nvDrawable = activity.context.getResources().getDrawable(R.drawable.woman);
            nanDrawable.setBounds(0, 0, nanDrawable.getMinimumWidth(), nanDrawable.getMinimumHeight());
            nvDrawable.setBounds(0, 0, nvDrawable.getMinimumWidth(), nvDrawable.getMinimumHeight());
            // The two gender literals choose gender_woman or gender_man as the background; any
            // other value, null included, shows a fixed text instead.
            if ("\u5973".equals(activity.job.gender)) {
                activity.gender.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_woman));
            } else if ("\u7537".equals(activity.job.gender)) {
                activity.gender.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.gender_man));
            } else {
                activity.gender.setText("\u4e0d\u9650");
            }

            try {
                // All three labels are hidden first so a tag with fewer words leaves no stale
                // labels. A null tag throws at trim, the empty catch swallows it, and all three
                // stay hidden.
                activity.label1.setVisibility(View.INVISIBLE);
                activity.label2.setVisibility(View.INVISIBLE);
                activity.label3.setVisibility(View.INVISIBLE);
                if (!StringUtil.isEmpty(activity.job.tag.trim())) {
                    // Split on single spaces and shown up to three: "a b c d" fills a, b and c and
                    // drops d. Double spaces give empty pieces, so "a  b" shows a, an empty label
                    // and b.
                    String[] labels = activity.job.tag.split(" ");
                    if (labels.length > 0) {
                        activity.label1.setVisibility(View.VISIBLE);
                        activity.label1.setText(labels[0]);
                    }
                    if (labels.length > 1) {
                        activity.label2.setVisibility(View.VISIBLE);
                        activity.label2.setText(labels[1]);
                    }
                    if (labels.length > 2) {
                        activity.label3.setVisibility(View.VISIBLE);
                        activity.label3.setText(labels[2]);
                    }
                }

            } catch (Exception e1) {
            }
            activity.date.setText(CommonUtil.formatDateChinese(Long.valueOf(activity.job.newat)));
            activity.num.setText(activity.job.num + "");
            // Either of the two payUnit literals is shown as the price on its own, with no amount.
            if ("\u514d\u8d39".equals(activity.job.payUnit) || "\u5176\u4ed6".equals(activity.job.payUnit)) {
                activity.price.setText(activity.job.payUnit);// 如果是免费，显示为免费
            } else {
                // A non-zero salary is shown followed by a fixed unit literal, a slash and
                // payUnit; a zero salary shows a fixed literal.
                if (activity.job.salary != 0) {//如果金额不为0，显示数字及单位
                    activity.price.setText(activity.job.salary + "\u5143/" + activity.job.payUnit);
                } else {//如果为0，显示面议
                    activity.price.setText("\u9762\u8bae");
                }

            }
            activity.jieType.setText(activity.job.payFor);
            activity.location.setText(activity.job.addr);
            // Only the first descr entry's value is shown; descr must hold at least one entry.
            activity.description.setText(activity.job.descr.get(0).value);
            activity.noPingText.setText("\u8bc4\u8bba\uff08" + activity.job.remarks + "\uff09");
            // Up to three non-empty image URLs are appended, in image1 to image3 order, to
            // whatever activity.pictures already holds.
            if (!StringUtil.isEmpty(activity.job.image1)) {
                activity.pictures.add(activity.job.image1);
            }
            if (!StringUtil.isEmpty(activity.job.image2)) {
                activity.pictures.add(activity.job.image2);
            }
            if (!StringUtil.isEmpty(activity.job.image3)) {
                activity.pictures.add(activity.job.image3);
            }
            // The grid is shown and given pictureAdapter only when the pictures list is non-empty;
            // otherwise its visibility is left as it was.
            if (activity.pictures.size() > 0) {
                activity.pictureGrid.setVisibility(View.VISIBLE);
                activity.pictureGrid.setAdapter(activity.pictureAdapter);
            }
            AppConfig.logError(activity.className, "======1 == job.enrollId======" + activity.job.enrollId);
            // A non-zero enrollId marks the user as enrolled: the button gets a fixed label and
            // the shenhui colour, and the contact is shown. Otherwise openContact 0 hides the
            // contact behind a fixed text, and any other value shows it.
            if (activity.job.enrollId != 0) {
                activity.signUpButton.setText("\u5df2\u62a5\u540d");
                activity.signUpButton.setBackgroundColor(activity.getResources().getColor(R.color.shenhui));
                //  报名了，显示联系人的电话号码
                activity.phoneNum.setText(activity.job.contact);
            } else {
                if (activity.job.openContact == 0) {
                    activity.phoneNum.setText("\u62a5\u540d\u540e\u53ef\u89c1");
                } else {
                    activity.phoneNum.setText(activity.job.contact);
                }

            }

            // The first two remarks fill the preview rows. With one remark the second row and
            // pingLine are hidden. With no remarks or a null list, both rows, chengLine and
            // pingLine are hidden.
            if (result.result.remarkList != null && result.result.remarkList.size() > 0) {//有评论时
                //加载第一条评论
                ImageLoader.loadImageAsset(activity.pingHead, result.result.remarkList.get(0).head, "head");
                activity.pingLevel.setText(result.result.remarkList.get(0).level);
                activity.pingNick.setText(StringUtil.isEmpty(
                        result.result.remarkList.get(0).nick) ? "\u533f\u540d\u7528\u6237" : result.result.remarkList.get(0).nick);
                activity.pingDate.setText(CommonUtil.formatMonthDayTime(result.result.remarkList.get(0).newat));
                activity.pingContent.setText(result.result.remarkList.get(0).title);
                if (result.result.remarkList.size() > 1) {
                    //加载第二条评论
                    ImageLoader.loadImageAsset(activity.pingHead1, result.result.remarkList.get(1).head, "head");
                    activity.pingLevel1.setText(result.result.remarkList.get(1).level);
                    activity.pingNick1.setText(StringUtil.isEmpty(
                            result.result.remarkList.get(1).nick) ? "\u533f\u540d\u7528\u6237" : result.result.remarkList.get(1).nick);
                    activity.pingDate1.setText(CommonUtil.formatMonthDayTime(result.result.remarkList.get(1).newat));
                } else {
                    activity.pingDetailLayout1.setVisibility(View.GONE);
                    activity.pingLine.setVisibility(View.GONE);
                }


            } else {

                //没有评论时隐藏评论区

                activity.pingDetailLayout.setVisibility(View.GONE);
                activity.pingDetailLayout1.setVisibility(View.GONE);
                activity.chengLine.setVisibility(View.GONE);
                activity.pingLine.setVisibility(View.GONE);

            }
            // The content replaces the loading layout only on success; on failure the loading
            // layout stays visible.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.outerScroll.setVisibility(View.VISIBLE);

        } else {
            // Covers a null response, a status other than "succ", and a "succ" response with no
            // task.
            ApiRequest.handleResponse(activity.context, result);
        }

    }
}

/*
 * Submits a new posting built from the publish screen. onPreExecute sets publishState to 1 and
 * joins the selected tags. It fills headers with the uploaded image names, region ids and
 * coordinates, a work type id looked up in the local database, dates, head count, pay and contact
 * settings, while formFields carries the token and terminal. handleResult resets publishState to 0
 * whatever the outcome. On success it opens MyZhaoShiListActivity with the same taskType and
 * finishes the publish screen.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.entity.Region;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.entity.WorkTypes;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.ui.JobTypeUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONObject;

class PublishZhaoShiTask extends BaseRequestTask {
    final FaBuZhaoShiActivity activity;

    PublishZhaoShiTask(FaBuZhaoShiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        this.handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        // The flag is raised before super.onPreExecute and cleared again in handleResult.
        activity.publishState = 1;
        super.onPreExecute();

        // Joins tags with single spaces, the format the preview splits on. a, b, c becomes "a b
        // c". With no selected tags, tagText is empty.
        activity.tagText = "";
        for (int i = 0; i < activity.selectedTags.size(); ++i) {
            if (i == 0) {
                activity.tagText = activity.selectedTags.get(i);
            } else {
                activity.tagText = activity.tagText + " " + activity.selectedTags.get(i);
            }
        }

        AppConfig.apiPath = "/part/task/v10/createOrModifyTask/map";
        headers.put("id", "0");
        headers.put("image1", activity.imageMap.get("image1"));
        headers.put("image2", activity.imageMap.get("image2"));
        headers.put("image3", activity.imageMap.get("image3"));

        headers.put("provinceId", "" + activity.app.getPerUser().nowProvinceId);
        headers.put("cityId", "" + activity.app.getPerUser().nowCityId);
        // The district id, lat and lon all come from the entry of districtRegions at
        // selectedDistrict.
        headers.put("distId", "" + activity.districtRegions.get(activity.selectedDistrict).id);

        try {
            // The work type is matched by the spinner's display name; if the query throws, the
            // trace is printed and no workTypeId header is added.
            WorkTypes workType = activity.database.findFirst(Selector.from(WorkTypes.class)
                    .where("name", "=", activity.jobTypeSpinner.getSelectedItem().toString()));
            headers.put("workTypeId", "" + workType.id);
        } catch (DbException e) {
            e.printStackTrace();
        }

        headers.put("name", activity.titleEdit.getText().toString());
        headers.put("tag", activity.tagText);
        headers.put("taskType", "" + activity.taskType);
        headers.put("dateFrom", activity.startDateText.getText().toString());
        headers.put("dateTo", activity.endDateText.getText().toString());
        // endTo carries the same end date text as dateTo.
        headers.put("endTo", activity.endDateText.getText().toString());
        headers.put("num", activity.numEdit.getText().toString());
        // Only the unit part of the labour spinner's text is sent, so "元/天" becomes "天".
        headers.put("payUnit", activity.laborSpinner.getSelectedItem().toString().replace("元/", ""));
        headers.put("payFor", activity.settlementSpinner.getSelectedItem().toString());
        // The "不限" choice is sent as an empty string, and any other gender is sent as displayed.
        headers.put("gender", activity.genderSpinner.getSelectedItem().toString().equals("不限") ? "" : activity.genderSpinner.getSelectedItem().toString());
        headers.put("addr", activity.addressEdit.getText().toString());
        // Wraps the text, quoted and escaped by JSONObject.quote, in the one-key form the preview
        // strips, so abc becomes {"找事详情":"abc"}.
        headers.put("descr", "{\"找事详情\":" + JSONObject.quote(activity.descEdit.getText().toString()) + "}");
        headers.put("lat", "" + activity.districtRegions.get(activity.selectedDistrict).lat);
        headers.put("lon", "" + activity.districtRegions.get(activity.selectedDistrict).lon);

        // An empty or "0" salary is sent as "面议"; any other text, such as "1500", passes unchanged
        // with no numeric check.
        if (!StringUtil.isEmpty(activity.salaryEdit.getText().toString()) && !"0".equals(activity.salaryEdit.getText().toString())) {
            headers.put("salary", activity.salaryEdit.getText().toString());
        } else {
            headers.put("salary", "面议");
        }

        headers.put("contact", activity.contactEdit.getText().toString());
        // The contact type's display name is turned into a code by JobTypeUtil.
        headers.put("contactType", "" + (new JobTypeUtil())
                .getContactTypeCode(activity.contactTypeSpinner.getSelectedItem().toString()));
        // openContact is "1" only when the spinner shows "公布"; every other choice sends "0".
        headers.put("openContact", "公布".equals(activity.openSpinner.getSelectedItem().toString()) ? "1" : "0");

        ignoredKeys.add("/sys");
        formFields.put("token", "");
        formFields.put("terminal", AppConfig.terminal);
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        activity.publishState = 0;
        // A null response and a non-succ status share the same error path through ApiRequest.
        if (info == null || !"succ".equals(info.status)) {
            ApiRequest.handleResponse(activity.context, info);
        } else {
            ToastUtils.showToast(activity.context, "发布成功");
            Intent i = new Intent(activity.context, MyZhaoShiListActivity.class);
            i.putExtra("taskType", activity.taskType);
            activity.startActivity(i);
            activity.finish();
        }
    }
}

/*
 * Loads the user's task counts grouped by year and type and writes them into two columns of
 * MyYearParTimeLineActivity. onPreExecute sets the shared API path and sends only the headers map.
 * handleResult stores the returned list in activity.timeLines and walks it, adding each entry's
 * num to leftSum or rightSum by year and writing per-type count labels. A failed or null response
 * gets no handling here beyond super.handleResult.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.entity.YearPartTimeLine;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class YearTimelineLoadTask extends BaseRequestTask {
    final MyYearParTimeLineActivity activity;
    
    YearTimelineLoadTask(MyYearParTimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/task/v11/myTimesGroupByYear/sys";
        headers.put("token", "");
        headers.put("terminal", AppConfig.terminal);
        // Only the headers map is sent; this task adds no form fields and no ignored keys.
        paramList.add(headers);
    }
    
    @Override
    protected void handleResult(ResponceInfo result) {
        super.handleResult(result);
        if (result != null ) {
            if ("succ".equals(result.status)) {
                // activity.timeLines is replaced here, while leftSum and rightSum below are only
                // added to and never reset.
                activity.timeLines = result.result.myTimesGroupByYear;
                // -1 means no type 3 or 4 count is waiting to be combined, one per column.
                int tempRect = -1 ;
                int tempRectRight = -1 ;
                YearPartTimeLine yearPartTimeLine;
                // Entries are handled in list order, and that order decides which type 3 and 4
                // counts pair up.
                for (int i = 0; i < activity.timeLines.size(); i++) {
                    yearPartTimeLine = activity.timeLines.get(i);
                    // Entries from 2016 fill the left column and entries from 2015 the right; any
                    // other year is skipped and adds to neither sum.
                    if (yearPartTimeLine.year == 2016) {
                        // Every entry of the year counts toward the sum, including task types that
                        // have no label of their own.
                        activity.leftSum += yearPartTimeLine.num;
                        switch (yearPartTimeLine.taskType) {
                        case 1:
                            // Type 1 with num 4 sets the text to 兼职4次, and a later type 1 entry of
                            // the same year replaces it.
                            activity.leftJobText.setText("兼职" + yearPartTimeLine.num + "次");
                            break;
                        case 2:
                            activity.leftInternText.setText("实习" + yearPartTimeLine.num + "次");
                            break;
                        // types 3 and 4 share one text, written as each count arrives
                        case 3:
                                if (tempRect == -1) {
                                    // The first type 3 or 4 count is held and shown, and the
                                    // second adds to it and writes the text: 2 then 5 shows 7.
                                    // If only one of them arrives, its count is shown alone.
                                    tempRect = yearPartTimeLine.num;
                                    activity.leftRecruitText.setText("找事" + tempRect + "次");
                                } else {
                                    tempRect += yearPartTimeLine.num;
                                    activity.leftRecruitText.setText("找事" + tempRect + "次");
                                    // The reset lets a third type 3 or 4 entry start a new pair
                                    // and overwrite the text, so counts 2, 5, 1 show 7 and then 1.
                                    tempRect = -1;
                                }
                            break;
                        // Uses the same logic as type 3, so a 3 and a 4, two 3s, or two 4s all
                        // pair the same way.
                        case 4:
                                if (tempRect == -1) {
                                    tempRect = yearPartTimeLine.num;
                                    activity.leftRecruitText.setText("找事" + tempRect + "次");
                                } else {
                                    tempRect += yearPartTimeLine.num;
                                    activity.leftRecruitText.setText("找事" + tempRect + "次");
                                    tempRect = -1;
                                }
                            break;
                        }
                    } else if (yearPartTimeLine.year == 2015) {
                        activity.rightSum += yearPartTimeLine.num;
                        switch (yearPartTimeLine.taskType) {
                        case 1:
                                // The right column labels follow the same rules as the left, with
                                // rightSum and tempRectRight in place of leftSum and tempRect.
                                activity.rightJobText.setText("兼职" + yearPartTimeLine.num + "次");
                            break;
                        case 2:
                                activity.rightInternText.setText("实习" + yearPartTimeLine.num + "次");
                            break;
                        case 3:
                                // The right column holds its own count, so pairing stays
                                // within the same year.
                                if (tempRectRight == -1) {
                                    tempRectRight = yearPartTimeLine.num;
                                    activity.rightRecruitText.setText("找事" + tempRectRight + "次");
                                } else {
                                    tempRectRight += yearPartTimeLine.num;
                                    activity.rightRecruitText.setText("找事" + tempRectRight + "次");
                                    tempRectRight = -1;
                                }
                            break;
                        case 4:
                                if (tempRectRight == -1) {
                                    tempRectRight = yearPartTimeLine.num;
                                    activity.rightRecruitText.setText("找事" + tempRectRight + "次");
                                } else {
                                    tempRectRight += yearPartTimeLine.num;
                                    activity.rightRecruitText.setText("找事" + tempRectRight + "次");
                                    tempRectRight = -1;
                                }
                            break;
                        }
                    }
                }
            }
        }
    }

}

/*
 * Handles taps in BerufsgruppeActivity's work-type list, toggling the tapped type in the part-time
 * or internship selection chosen by typePart. Each selection list is capped at three. The chosen
 * type objects live in selectedPartTypes or selectedPractiseTypes, while subscription.workType
 * keeps their names as one space-separated string, so both must change together. removeName
 * rebuilds that string without the deselected name.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvanor.util.ToastUtils;

class WorkTypeItemClickListener implements AdapterView.OnItemClickListener {
    final BerufsgruppeActivity activity;

    WorkTypeItemClickListener(BerufsgruppeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored 1-based on every tap, before the selection logic runs and whether or not anything
        // changes.
        activity.typePractise = position + 1;
        if (activity.typePart == 0) {// 兼职
            // An unselected type is added only below the cap; with three already selected, a
            // fourth tap shows a toast and changes nothing.
            if (!activity.selectedPartTypes.contains(activity.partTypes.get(position))) {
                if (activity.selectedPartTypes.size() < 3) {
                    activity.selectedPartTypes.add(activity.partTypes.get(position));
                    // Each name is appended with a leading space, so starting from an empty
                    // string, picking A then B gives " A B".
                    activity.subscription.workType += " " + activity.partNames.get(position);
                    activity.rightAdapter.updateData(activity.partNames);
                } else {
                    ToastUtils.showToast(activity.context, "\u4eb2\uff0c\u517c\u804c\u7c7b\u578b\u6700\u591a\u90093\u4e2a");
                }

            } else {
                // In this branch the type is already selected, so this test is false and the else
                // path deselects it.
                if (!activity.selectedPartTypes.contains(activity.partTypes.get(position))) {
                    activity.subscription.workType += " " + activity.partNames.get(position);
                    activity.selectedPartTypes.add(activity.partTypes.get(position));
                    activity.rightAdapter.updateData(activity.partNames);
                } else {
                    activity.selectedPartTypes.remove(activity.partTypes.get(position));
                    // Only whole names are dropped, with or without a leading space, such as the
                    // first name when workType started empty.
                    activity.subscription.workType = removeName(activity.subscription.workType, activity.partNames.get(position));
                    // The right list is refreshed with the same name list after every change.
                    activity.rightAdapter.updateData(activity.partNames);
                }
            }
        } else {// 实习
            if (!activity.selectedPractiseTypes.contains(activity.practiseTypes
                    .get(position))) {
                // Internship selections follow the same three-item cap and string rules.
                if (activity.selectedPractiseTypes.size() < 3) {
                    activity.selectedPractiseTypes.add(activity.practiseTypes
                            .get(position));
                    activity.subscription.workType += " " + activity.practiseNames.get(position);
                    activity.rightAdapter.updateData(activity.practiseNames);
                } else {
                    ToastUtils.showToast(activity.context, "\u4eb2\uff0c\u5b9e\u4e60\u7c7b\u578b\u6700\u591a\u90093\u4e2a");
                }
            } else {
                if (!activity.selectedPractiseTypes.contains(activity.practiseTypes.get(position))) {
                    activity.selectedPractiseTypes.add(activity.practiseTypes.get(position));
                    activity.subscription.workType += " " + activity.practiseNames.get(position);
                    activity.rightAdapter.updateData(activity.practiseNames);
                } else {
                    activity.selectedPractiseTypes.remove(activity.practiseTypes.get(position));
                    activity.subscription.workType = removeName(activity.subscription.workType, activity.practiseNames.get(position));
                    activity.rightAdapter.updateData(activity.practiseNames);
                }


            }
        }
    }

    /**
     * Splits on single spaces with limit -1 so empty tokens survive, drops every token equal to
     * name, and rejoins the rest with single spaces. From " A B", removing A leaves " B" because
     * the leading empty token is kept, and removing B leaves " A". A name containing a space never
     * matches a token.
     */
    static String removeName(String names, String name) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String token : names.split(" ", -1)) {
            if (token.equals(name)) {
                continue;
            }
            if (!first) {
                sb.append(' ');
            }
            sb.append(token);
            first = false;
        }
        return sb.toString();
    }
}

/*
 * Switches the right-hand list of BerufsgruppeActivity between its two name lists when a row of
 * the left list is tapped. Row 0 shows partNames and row 1 shows practiseNames, each wrapped in a
 * new RegionAdapter2, and typePart records which one is shown (0 or 1).
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

//Berufsgruppe
class BerufsgruppeItemClickListener implements OnItemClickListener {
    final BerufsgruppeActivity activity;

    BerufsgruppeItemClickListener(BerufsgruppeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Any other position, and an empty list for the tapped row, leaves the adapters and
        // typePart as they were.
        if (position == 0) {
            if (activity.partNames.size() > 0) {
                activity.rightAdapter = new RegionAdapter2(activity, activity.context2, activity.partNames);
                activity.typePart = 0;
                activity.practiseListView.setAdapter(activity.rightAdapter);
                activity.partListView.setAdapter(activity.leftAdapter);
            }
        } else if (position == 1) {
            if (activity.practiseNames.size() > 0) {
                activity.rightAdapter = new RegionAdapter2(activity, activity.context2, activity.practiseNames);
                activity.typePart = 1;
                activity.practiseListView.setAdapter(activity.rightAdapter);
                activity.partListView.setAdapter(activity.leftAdapter);
            }
        }

    }
}

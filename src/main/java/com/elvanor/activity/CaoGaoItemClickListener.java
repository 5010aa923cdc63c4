/*
 * Opens a saved draft for editing. Tapping a row in the draft list starts the job-release screen
 * and passes the draft at that row as its "job" extra, cast to Serializable so the Intent can
 * carry it.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CaoGaoItemClickListener implements AdapterView.OnItemClickListener {

    final ReleaseCaoGaoListActivity activity;

    CaoGaoItemClickListener(ReleaseCaoGaoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, ReleaseJobActivity.class);
        intent.putExtra("job", (Serializable) activity.drafts.get(position));
        activity.startActivity(intent);
    }
}

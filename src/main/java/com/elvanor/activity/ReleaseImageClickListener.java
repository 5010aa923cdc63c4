/*
 * Handles a tap on a cell of the release image grid, picking the branch by view id. The "add" cell
 * asks the activity to show its photo dialog. Any other image opens the full-screen viewer with
 * from 0, the position and the path list. The delete button removes that path and adds a trailing
 * "add" cell back if it is missing.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.R;

import java.util.ArrayList;

class ReleaseImageClickListener implements View.OnClickListener {

    final ReleaseImageAdapter adapter;
    final int position;

    ReleaseImageClickListener(ReleaseImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.id_item_image1:
                if ("add".equals(adapter.items.get(position))) {
                    adapter.activity.showPicDialog();
                } else {
                    Intent intent = new Intent(adapter.activity, BigImgActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("num", position);
                    intent.putExtra("url", adapter.activity.imagePaths);
                    adapter.activity.startActivity(intent);
                }
                break;
            case R.id.id_item_select:
                adapter.activity.imagePaths.remove(adapter.activity.imagePaths.get(position));
                if (!"add".equals(adapter.activity.imagePaths.get(adapter.activity.imagePaths.size() - 1))) {
                    adapter.activity.imagePaths.add("add");
                }
                adapter.updateData(adapter.activity.imagePaths);

                // A size of 1 leaves only the "add" cell, so imagePaths is replaced with a new
                // empty list. For example, deleting "p1" from ["p1","add"] leaves ["add"].
                if (adapter.activity.imagePaths.size() == 1) {
                    adapter.activity.imagePaths = new ArrayList<String>();

                    adapter.activity.pictureGrid.setVisibility(View.GONE);
                    adapter.activity.pictureGrid.setVisibility(View.VISIBLE);
                }
        }
    }
}

/*
 * Reacts to a tap on one cell of the detail image grid, picking the branch by view id. Tapping the
 * "add" cell opens the photo picker for request code 100 with the current picture list. Tapping
 * any other image opens the full-screen viewer at that position. The delete-button branch removes
 * the picture and keeps an "add" cell at the end of the list.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.R;

import java.util.ArrayList;

class DetailImageClickListener implements View.OnClickListener {

    final DetailImageAdapter adapter;
    final int position;

    DetailImageClickListener(DetailImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.id_item_image1:
                if ("add".equals(adapter.items.get(position))) {
                    Intent intent = new Intent(adapter.context, PhotoActivity.class);
                    adapter.activity.pictures.remove("add");
                    if (adapter.activity.pictures == null) {
                        adapter.activity.pictures = new ArrayList<String>();
                    }
                    // The picker gets the list with the "add" marker taken out, as its starting
                    // selection.
                    intent.putStringArrayListExtra("images", adapter.activity.pictures);
                    adapter.activity.startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(adapter.activity, BigImgActivity.class);
                    // This screen sends from 1 to the viewer, while the release image grid sends
                    // 0.
                    intent.putExtra("from", 1);
                    intent.putExtra("num", position);
                    intent.putExtra("url", adapter.activity.pictures);
                    adapter.activity.startActivity(intent);
                }
                break;
            case R.id.id_item_select:
                adapter.activity.pictures.remove(adapter.activity.pictures.get(position));
                if (!"add".equals(adapter.activity.pictures.get(adapter.activity.pictures.size() - 1))) {
                    adapter.activity.pictures.add("add");
                }
                adapter.updateData(adapter.activity.pictures);

                // A size of 1 means only the "add" cell is left, so the list is reset to empty and
                // the grid is hidden. For example, deleting position 0 from ["a.jpg","add"] leaves
                // ["add"].
                if (adapter.activity.pictures.size() == 1) {
                    adapter.activity.pictures = new ArrayList<String>();

                    adapter.activity.pictureGrid.setVisibility(View.GONE);
                }
        }
    }
}

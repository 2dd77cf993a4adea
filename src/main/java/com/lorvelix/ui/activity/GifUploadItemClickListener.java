/*
 * Opens GifAddLabelActivity for a tapped upload item. The item's entry in the activity's paths
 * list is passed as the "path" extra, and position is used directly as the index into paths.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.adapter.HeaderFooterAdapter;

class GifUploadItemClickListener implements HeaderFooterAdapter.AdapterItemClickListener {
    final GifUploadActivity activity;

    GifUploadItemClickListener(GifUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View clickView, int position) {
        Intent intent = new Intent(activity, GifAddLabelActivity.class);
        intent.putExtra("path", activity.paths.get(position));
        activity.startActivity(intent);
    }
}

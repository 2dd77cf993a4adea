/*
 * Handles a tap on an album grid item according to the activity's pick mode. Mode 12 returns the
 * tapped path as the activity result and closes. Mode 13 adds the path to the pending intent and
 * starts it. Any other mode toggles the path in the adapter's selection and keeps the selected
 * count, done button and title in step.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lorvelix.entity.LocalAlbum;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

    private final PickerAlbumActivity activity;

    PhotoGridItemClickListener(PickerAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        LocalAlbum album = activity.albumAdapter.getAlbum(position);
        if (activity.pickMode == 12) {
            Intent data = new Intent();
            data.putExtra("path", album.path);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (activity.pickMode == 13) {
            // This branch does not finish the picker, so the picker stays behind the screen it
            // starts.
            Intent data = (Intent) activity.getIntent().getParcelableExtra(
                    "pending");
            data.putExtra("path", album.path);
            activity.startActivity(data);
        } else if (activity.albumAdapter.selectedPaths.contains(album.path)) {
            activity.albumAdapter.selectedPaths.remove(album.path);
            activity.selectedCount--;
            if (activity.selectedCount == 0) {
                activity.doneButton.setEnabled(false);
            }
            activity.albumAdapter.notifyDataSetChanged();
            activity.updateTitle(activity.selectedCount);
        } else if (activity.selectedCount == activity.maxCount) {
            Toast.makeText(activity, "最多允许" + activity.maxCount + "张", Toast.LENGTH_SHORT).show();
        } else {
            activity.albumAdapter.selectedPaths.add(album.path);
            activity.selectedCount++;
            activity.doneButton.setEnabled(true);
            activity.albumAdapter.notifyDataSetChanged();
            activity.updateTitle(activity.selectedCount);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

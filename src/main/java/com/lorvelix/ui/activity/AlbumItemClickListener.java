/*
 * Handles a tap in the album folder list. The tapped LocalAlbumGroup's albums replace the photo
 * grid contents and the folder list is hidden. The title shows the folder name, except for the
 * first row, which gets the fixed all-albums title.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.model.LocalAlbumGroup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AlbumItemClickListener implements AdapterView.OnItemClickListener{
    final PickerAlbumActivity activity;

    AlbumItemClickListener(PickerAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The item is read back from the list's own adapter, so position must index that adapter.
        // The cast assumes every item is a LocalAlbumGroup.
        LocalAlbumGroup group = (LocalAlbumGroup) activity.folderListView.getAdapter()
                .getItem(position);
        activity.albumAdapter.setPhotos(group.albums);
        activity.hideAlbumList();
        if (position == 0) {
            activity.titleView.setText(activity.allAlbumTitle);
        } else {
            activity.titleView.setText(group.albumName);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

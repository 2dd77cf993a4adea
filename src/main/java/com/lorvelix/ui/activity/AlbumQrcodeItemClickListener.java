/*
 * Handles a tap on a row of the album-group list in AddByQrcode4AlbumActivity. It loads that
 * group's albums into the activity's album adapter, hides the group list and sets the title text.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.model.LocalAlbumGroup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AlbumQrcodeItemClickListener implements AdapterView.OnItemClickListener {
    final AddByQrcode4AlbumActivity activity;

    AlbumQrcodeItemClickListener(AddByQrcode4AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The group is read from the list's own adapter, so position indexes that adapter's items.
        LocalAlbumGroup group = (LocalAlbumGroup) activity.albumList.getAdapter().getItem(position);
        activity.albumAdapter.setAlbums(group.albums);
        activity.hideAlbumList();
        // Row 0 gets a fixed title literal. Every other row shows the group's albumName.
        if (position == 0) {
            activity.titleView.setText("相机胶卷");
        } else {
            activity.titleView.setText(group.albumName);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

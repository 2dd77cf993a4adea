package com.lorvelix.ui.fragment.profile;

import android.view.View;

/**
 * The album menu's pick: pictures from the phone's album go to the own album.
 */
class AlbumDialogListener implements View.OnClickListener {
    final AlbumShowFragment fragment;

    AlbumDialogListener(AlbumShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickAlbumImages();
    }
}

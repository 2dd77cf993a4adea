/*
 * Gives the overlay's image load media callbacks that do nothing. The three-argument handler
 * returns false, and the one-argument handler is empty.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

class MediaEventListener implements org.wysaid.j.e.a_2 {
    final CameraCreateListener parent;

    MediaEventListener(CameraCreateListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean a(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void a(MediaPlayer mediaPlayer) {
    }
}

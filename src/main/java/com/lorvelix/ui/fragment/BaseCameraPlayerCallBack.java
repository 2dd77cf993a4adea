/*
 * Second callback handed to the puzzle video player. Both methods do nothing, and the boolean one
 * returns false.
 */
package com.lorvelix.ui.fragment;

import android.media.MediaPlayer;

class BaseCameraPlayerCallBack implements org.wysaid.j.e.a_2 {
    final BaseCameraRenderCreateCallBack parent;

    BaseCameraPlayerCallBack(BaseCameraRenderCreateCallBack b) {
        parent = b;
    }

    @Override
    public boolean a(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void a(MediaPlayer mp) {
    }
}

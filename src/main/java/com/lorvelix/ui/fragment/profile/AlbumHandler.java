package com.lorvelix.ui.fragment.profile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvelix.entity.QdMoment;
import com.lorvelix.event.EventCenter;
import com.lorvelix.model.BitmapCache;

import java.util.List;

/**
 * The album's events: a moment the current user just published takes the place of one picture
 * still uploading at the front of the own album; any album change redraws the album from the
 * stores.
 */
class AlbumHandler extends Handler {
    final AlbumShowFragment fragment;

    AlbumHandler(AlbumShowFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == EventCenter.EVENT_MOMENT && msg.obj instanceof QdMoment) {
            QdMoment moment = (QdMoment) msg.obj;
            BitmapCache own = BitmapCache.getInstance();
            removeUploading(own.getGridMoments());
            removeUploading(own.getAlbumMoments());
            own.getAlbumMoments().add(0, moment);
            own.getGridMoments().add(0, moment);
        } else if (msg.what != EventCenter.EVENT_MOMENT && msg.what != EventCenter.EVENT_ALBUM) {
            return;
        }
        if (fragment.pageAdapter != null) {
            fragment.refreshData();
        }
    }

    private static void removeUploading(List<QdMoment> moments) {
        for (int i = 0; i < moments.size(); i++) {
            if (moments.get(i) != null && moments.get(i).state == -1) {
                moments.remove(i);
                return;
            }
        }
    }
}

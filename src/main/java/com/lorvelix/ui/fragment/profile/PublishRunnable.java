package com.lorvelix.ui.fragment.profile;

import com.lorvelix.entity.QdMoment;
import com.lorvelix.model.BitmapCache;

import java.util.List;

/**
 * The pictures picked for the album show at once at the front of the own grid as uploading
 * (state -1), until their moments come back published.
 */
class PublishRunnable implements Runnable {
    final AlbumShowFragment fragment;
    final List<String> imgs;

    PublishRunnable(AlbumShowFragment fragment, List<String> imgs) {
        this.fragment = fragment;
        this.imgs = imgs;
    }

    @Override
    public void run() {
        if (imgs == null || fragment.pageAdapter == null) {
            return;
        }
        for (String path : imgs) {
            QdMoment moment = new QdMoment();
            moment.image = "file://" + path;
            moment.state = -1;
            moment.timestamp = 0L;
            BitmapCache.getInstance().getGridMoments().add(0, moment);
        }
        fragment.refreshData();
    }
}

/*
 * Runs on the UI thread after a failed collect. It stops the loading icon's animation and hides it
 * (INVISIBLE keeps its layout space), shows the collect button again and toasts a failure message.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.Toast;

class GifCollectFailTask implements Runnable {
    final GifCollectCallback source;

    GifCollectFailTask(GifCollectCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.loadingIcon.clearAnimation();
        source.loadingIcon.setVisibility(View.INVISIBLE);
        source.collectButton.setVisibility(View.VISIBLE);
        Toast.makeText(source.owner.adapter.activity.getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT).show();
    }
}

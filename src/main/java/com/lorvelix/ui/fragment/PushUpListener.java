/*
 * Refresh and load-more listener for MessageFragment's list. Refresh calls refreshData; load-more
 * shows the static plane frame and the loading view, then calls hideLoading.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.refresh.QDPushUpListviewLayout;

class PushUpListener implements QDPushUpListviewLayout.OnLoadMoreListener {
    final MessageFragment fragment;

    PushUpListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(QDPushUpListviewLayout view) {
        this.fragment.refreshData();
    }

    @Override
    public void onLoadMore(QDPushUpListviewLayout view) {
        fragment.gifView.setImageResource(R.drawable.static_frame_plane);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.hideLoading();
    }
}

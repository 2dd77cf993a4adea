package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Reports the search outcome to the activity handler as message 2 on a response and message 3
 * otherwise.
 */
class GifSearchCallback implements ResultCallback {
    final GifSearchClickListener parent;

    GifSearchCallback(GifSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(Object o) {
        System.out.println(o.toString());
        parent.activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(Object o) {
        parent.activity.handler.sendEmptyMessage(3);
    }

    /**
     * A cancel is reported the same way as an error.
     */
    @Override
    public void onCancel() {
        parent.activity.handler.sendEmptyMessage(3);
    }
}

package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Reports the search outcome to the activity handler: message 2 carries the answer's JSON, message 3
 * tells of a failure.
 */
class GifSearchCallback implements ResultCallback {
    final GifSearchClickListener parent;

    GifSearchCallback(GifSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(Object o) {
        System.out.println(o.toString());
        parent.activity.handler.obtainMessage(2, o).sendToTarget();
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

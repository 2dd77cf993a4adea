/*
 * Receives the outcome of one add-buddy request for one recommended row and hands it to the UI
 * thread. A response starts the row's success animation through AddSuccessRunnable, and an error
 * starts AddFailureRunnable. The adapter, holder, row view and item are kept so those runnables
 * act on that exact row.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.result.RecommendResult;

class AddBuddyCallback implements ResultCallback {
    final RecommendAdapter adapter;
    final RecommendAdapter.RecommendViewHolder holder;
    final View itemView;
    final RecommendResult.RecommendInfo info;

    AddBuddyCallback(RecommendAdapter adapter, RecommendAdapter.RecommendViewHolder holder, View itemView, RecommendResult.RecommendInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemView = itemView;
        this.info = info;
    }

    /**
     * A cancel does nothing, so the item stays in pendingInfos and its row keeps showing the
     * loader.
     */
    @Override
    public void onCancel() {
    }

    /**
     * View work is posted with runOnUiThread, which needs the adapter's context to be an Activity
     * or the cast fails.
     */
    @Override
    public void onResp(Object jsonObject) {
        ((Activity)adapter.context).runOnUiThread(new AddSuccessRunnable(this));
    }

    @Override
    public void onError(Object errmsg) {
        ((Activity)adapter.context).runOnUiThread(new AddFailureRunnable(this));
    }
}

/*
 * Finishes a successful add after the row has slid out. It clears the pending mark, stops the
 * loader, restores the row's look and position, removes the item and refreshes the list.
 */
package com.lorvelix.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class RemoveItemRunnable implements Runnable {
    final RemoveAnimationListener listener;

    RemoveItemRunnable(RemoveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.adapter.pendingInfos.contains(listener.info)) {
            listener.adapter.pendingInfos.remove(listener.info);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) listener.holder.loadIcon.getDrawable();
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        listener.holder.addButton.setVisibility(View.VISIBLE);
        listener.holder.successIcon.setVisibility(View.GONE);
        // getView does not reset x, so without this the next item bound to this recycled view
        // would stay off the left edge.
        listener.view.setX(0);
        listener.view.invalidate();
        if (listener.adapter.items.contains(listener.info))
            listener.adapter.items.remove(listener.info);
        listener.adapter.notifyDataSetChanged();
    }
}

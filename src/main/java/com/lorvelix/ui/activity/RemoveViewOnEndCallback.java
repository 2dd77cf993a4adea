/*
 * Removes a view from the edit layout once its shrink animation toward the tool button ends, so
 * the view stays visible while it animates.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.view.EditViewLayout;

class RemoveViewOnEndCallback implements EditViewLayout.OnAniEndCallback {
    final TouchEventListener parent;
    final View view;

    RemoveViewOnEndCallback(TouchEventListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onEnd() {
        parent.activity.editViewLayout.removeView(view);
    }
}

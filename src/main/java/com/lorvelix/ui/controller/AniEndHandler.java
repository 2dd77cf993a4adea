/*
 * Runs when the overlay's move animation ends: it opens the editor, then hides the on-canvas text
 * so only the input field shows.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.ui.view.EditViewLayout;

class AniEndHandler implements EditViewLayout.OnAniEndCallback {

    final ChildClickHandler parent;

    AniEndHandler(ChildClickHandler handler) {
        parent = handler;
    }

    @Override
    public void onEnd() {
        parent.editor.startEditing();
        parent.editor.textView.setVisibility(View.GONE);

    }
}

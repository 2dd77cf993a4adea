/*
 * After a text change, takes the paster that holds the edited text view as the selection again and
 * reapplies its current matrix, so the frame fits the new size.
 */
package com.lorvelix.ui.controller;

import android.view.View;

class RepositionRunnable implements Runnable {
    final TextEditSession owner;

    RepositionRunnable(TextEditSession owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final View parentView = (View) owner.owner.textView.getParent();
        owner.owner.editor.selectView(parentView);
        owner.owner.editor.onChangePosition(owner.owner.editor.editLayout.getCurrentMatrix(parentView));
    }
}

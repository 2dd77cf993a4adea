/*
 * Click handler for the editor's delete button. It tells the edit listener, removes the selected
 * paster from the edit layout, clears the selection and hides the edit frame.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeleteClickListener implements View.OnClickListener {
    final PasterEditor editor;

    DeleteClickListener(PasterEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Clicks from any other view, or with nothing selected, do nothing between the trace enter
        // and exit calls.
        if (view == editor.deleteButton && editor.selectedView != null) {
            if (editor.editListener != null)
                editor.editListener.onDelete(editor.selectedView);
            editor.editLayout.removeView(editor.selectedView);
            editor.selectedView = null;
            editor.editView.setVisibility(View.GONE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

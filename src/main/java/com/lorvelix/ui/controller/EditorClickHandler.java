/*
 * A click on the editor overlay closes the editor, and the call is wrapped between tracing enter
 * and exit hooks.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EditorClickHandler implements View.OnClickListener {

    final TextOverlayEditor editor;

    EditorClickHandler(TextOverlayEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If editing has already ended, commitText does nothing beyond clearing focus.
        editor.closeEditor();
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Touch listener for the editor overlay: a press outside the input field is consumed, and any
 * release closes the editor.
 */
package com.lorvelix.ui.controller;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class EditorTouchHandler implements View.OnTouchListener {

    final TextOverlayEditor editor;

    EditorTouchHandler(TextOverlayEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // The input field's global rectangle is measured on the first press and reused for
                // every later press.
                if (editor.touchBounds == null) {
                    editor.touchBounds = new Rect();
                    editor.inputField.getGlobalVisibleRect(editor.touchBounds);
                }
                if (!editor.touchBounds.contains((int) event.getX(), (int) event.getY())) {
                    // consume touch event if touch out of bounds
                    return true;
                }
                break;
            // Runs for releases inside and outside the field alike, and returning false lets the
            // view's own handling continue.
            case MotionEvent.ACTION_UP:
                editor.closeEditor();
                break;
        }
        return false;
    }

}

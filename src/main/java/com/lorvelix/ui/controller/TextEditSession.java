/*
 * Text editor session bound to one double-click listener. Accepted text is written into that
 * listener's current text view, the edit listener gets the new length, and the paster frame is
 * rebuilt afterwards.
 */
package com.lorvelix.ui.controller;

import android.util.Log;
import android.view.ViewGroup;

class TextEditSession extends TextInputOverlay {
    final PasterDoubleClickListener owner;

    TextEditSession(PasterDoubleClickListener owner, ViewGroup rootView) {
        super(rootView);
        this.owner = owner;
    }

    @Override
    public boolean acceptText(CharSequence text) {

        Log.i("wwwwww", "onEdit");
        boolean success = false;
        if (owner.textView != null) {
            // Set default string
            if (text == null || text.length() == 0) {
                success = owner.textView.checkAndSetText("双击编辑文字");
                if (success) {
                    if (owner.editor.editListener != null)
                        owner.editor.editListener.onEdit(owner.editor.selectedView, 6);
                    // The length of "双击编辑文字"
                }
            } else {
                success = owner.textView.checkAndSetText(text);
                if (success) {
                    if (owner.editor.editListener != null)
                        owner.editor.editListener.onEdit(owner.editor.selectedView, text.length());
                }

            }

            // Rebuild
            if (success)
                owner.textView.post(new RepositionRunnable(this));
        }

        // False when no text view is set or checkAndSetText refuses the text. In that case no edit
        // event or reposition happens.
        return success;
    }
}

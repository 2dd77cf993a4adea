/*
 * Double-click handler that opens text editing for the selected paster. It lazily creates one
 * TextEditSession on the view's root. It then walks the paster's PasterConfig entries, and for
 * each text entry whose child at the same index is an OrientationTextView, it stores that view and
 * shows the editor.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvelix.paster.PasterConfig;
import com.lorvelix.ui.view.OrientationTextView;
import com.lorvelix.ui.view.listener.DoubleClickListener;

class PasterDoubleClickListener extends DoubleClickListener {
    /**
     * The text view being edited, read back by TextEditSession and RepositionRunnable through
     * their owner reference. With several text entries, it ends on the last match.
     */
    OrientationTextView textView;
    final PasterEditor editor;

    PasterDoubleClickListener(PasterEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onDoubleClick(View view) {
        if (editor.textEditor == null) {
            editor.textEditor = new TextEditSession(this, (ViewGroup) view.getRootView());
        }

        // Check whether this is a paster we would like to edit the text on
        if (view == editor.selectedView && view instanceof FrameLayout) {
            PasterConfig config = (PasterConfig) view.getTag();
            ViewGroup vGroup = (ViewGroup) view;
            // Children are matched to config entries by index, and entries past the last child are
            // skipped.
            for (int i = 0; i < config.data.size(); i++) {
                if ("text".equals(config.data.get(i).type)) {
                    if (vGroup.getChildCount() > i) {
                        final View child = vGroup.getChildAt(i);

                        if (child instanceof OrientationTextView) {
                            textView = (OrientationTextView) child;
                            // The editor gets empty text when the view is null-text or shows the
                            // default tip, so it opens blank.
                            String text = "";
                            // The default tip text is not passed to the editor
                            if (textView.getText() == null || textView.getText().toString().equals("双击编辑文字")) {
                                // noop
                            } else {
                                text = textView.getText().toString();
                            }
                            editor.textEditor.show(text);
                        }
                    }
                }
            }


        }
    }
}

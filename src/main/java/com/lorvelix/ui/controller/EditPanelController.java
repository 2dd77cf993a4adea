package com.lorvelix.ui.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The text input over the edit screen: the text written goes on the picture as a text item when
 * the input is closed; the listener is told when it has gone.
 */
public class EditPanelController implements View.OnClickListener {

    public interface RefreshListener {
        void onDismiss();
    }

    private final StoryEditController editController;
    private final EditText input;
    private ViewGroup container;
    private RefreshListener listener;

    public EditPanelController(Context context, StoryEditController editController) {
        this.editController = editController;
        input = new EditText(context);
        input.setSingleLine(true);
        input.setBackgroundColor(0x99000000);
        input.setTextColor(0xFFFFFFFF);
        input.setOnClickListener(this);
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return container != null;
    }

    public void show(ViewGroup root) {
        if (container != null) {
            return;
        }
        container = root;
        input.setText("");
        root.addView(input, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setOnClickListener(this);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the input; its text, if any, becomes a text item. */
    public void dismiss() {
        if (container == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) container.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        container.removeView(input);
        container.setOnClickListener(null);
        container.setClickable(false);
        container = null;
        if (input.getText().length() > 0) {
            editController.addText(input.getText());
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /** A tap outside the input closes it. */
    @Override
    public void onClick(View v) {
        if (v != input) {
            dismiss();
        }
    }
}

package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The text laid over a video story: typed in place while in edit mode, fixed on the picture once
 * editing ends.
 */
public class TextPaster extends EditText {

    public TextPaster(Context context) {
        super(context);
    }

    public TextPaster(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditMode(boolean editing) {
        setFocusable(editing);
        setFocusableInTouchMode(editing);
        setCursorVisible(editing);
        if (editing) {
            requestFocus();
        }
    }

    /**
     * Ends typing: the keyboard goes away and the text keeps its place.
     */
    public void finishEdit() {
        clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}

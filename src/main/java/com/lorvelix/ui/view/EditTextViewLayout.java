package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The layer that holds the text laid over a picture; its text moves, scales and turns like a
 * paster.
 */
public class EditTextViewLayout extends EditViewLayout {

    public EditTextViewLayout(Context context) {
        super(context);
    }

    public EditTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

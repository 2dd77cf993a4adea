package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a paster: a text view laid in the paster's frame, which the paster editor opens for
 * editing on a double tap. It takes text up to the length a paster holds.
 */
public class OrientationTextView extends TextView {

    /** The most characters a paster's text holds. */
    static final int MAX_LENGTH = 20;

    public OrientationTextView(Context context) {
        super(context);
    }

    public OrientationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text if the paster holds it; false (the text left as it was) if it is too long.
     */
    public boolean checkAndSetText(CharSequence text) {
        if (text == null || text.length() > MAX_LENGTH) {
            return false;
        }
        setText(text);
        return true;
    }
}

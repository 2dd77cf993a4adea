package com.lorvelix.ui.tools;

import android.text.InputFilter;

/**
 * Caps typed text at a number of characters; what would go past it is cut off.
 */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {

    public MaxLengthInputFilter(int max) {
        super(max);
    }
}

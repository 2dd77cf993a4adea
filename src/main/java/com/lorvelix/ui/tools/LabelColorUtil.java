package com.lorvelix.ui.tools;

import com.lorvelix.qdapp.R;

/**
 * The background of a label chip: one of the label colours, the same for the same text.
 */
public class LabelColorUtil {

    private static final int[] BACKGROUNDS = {R.drawable.label_blue, R.drawable.label_green,
            R.drawable.label_orange, R.drawable.label_purple, R.drawable.label_red, R.drawable.label_gray};

    public static int getLabelBg(String label) {
        int hash = label == null ? 0 : label.hashCode();
        return BACKGROUNDS[(hash & 0x7fffffff) % BACKGROUNDS.length];
    }
}

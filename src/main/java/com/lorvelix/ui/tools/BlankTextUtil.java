package com.lorvelix.ui.tools;

/**
 * Text checks for input fields.
 */
public class BlankTextUtil {

    /** True for null, empty or whitespace-only text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isBlank(String text) {
        return isEmpty(text);
    }
}

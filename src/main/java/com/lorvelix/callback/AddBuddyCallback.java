package com.lorvelix.callback;

/**
 * Hands back what the user typed in a dialog (e.g. the words sent along with a forwarded message).
 */
public interface AddBuddyCallback {

    void onResult(String text);
}

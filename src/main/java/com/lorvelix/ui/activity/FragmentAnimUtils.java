/*
 * Puts a share's title in the subject and its content in the text of a plain-text send intent.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the share sheet for a share's title and text.
 */
public class FragmentAnimUtils {

    public static void addShareDialog(Activity activity, ShareParamsBody params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        intent.putExtra(Intent.EXTRA_TEXT, params.content);
        // The chooser lets the user pick the app and uses the title as its heading.
        activity.startActivity(Intent.createChooser(intent, params.title));
    }
}

/*
 * Opens the hot-music story page from the given context and then dismisses the dialog, all within
 * one click between NBSEventTraceEngine's enter and exit calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Music tip of the music dialog: opens the hot-music story page, then closes the dialog.
 */
final class HotMusicTipClickListener implements View.OnClickListener {
    final Context ctx;
    final Dialog mAlertDialog;

    HotMusicTipClickListener(Context context, Dialog dialog) {
        this.ctx = context;
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The page is started before the dialog is dismissed, and neither ctx nor mAlertDialog is
        // null-checked, so both must be set.
        StoryWebViewActivity.start(this.ctx, "http://web.example/web/story/hotmusic");
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}

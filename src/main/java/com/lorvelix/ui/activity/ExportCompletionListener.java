/*
 * Completion callback for an export. On every code it dismisses the progress dialog when the
 * context is a QDActivity, and only on a non-negative code does it post SaveStoryRunnable, so
 * saveStory runs on the main thread with the held context, info and extra.
 */
package com.lorvelix.ui.activity;

import android.content.Context;

import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * 完成回调, 成功时在主线程保存, 用于 MVCameraActivity
 */
final class ExportCompletionListener implements org.wysaid.f.a_2.a_3 {

    final Context context;
    final SimpleStoryInfo info;
    final String extra;

    ExportCompletionListener(Context context, SimpleStoryInfo info, String extra) {
        this.context = context;
        this.info = info;
        this.extra = extra;
    }

    @Override

    public void onCompletion(int code) {
        if(context instanceof QDActivity) {
            QDActivity qdactivity = (QDActivity)context;
            qdactivity.dismissProgressDialog();
        }

        // A code of 0 or more posts the save, while -1 posts nothing and leaves only the dismissed
        // dialog.
        if(code >= 0) {
            UiThreadHelper.post(new SaveStoryRunnable(this));
        }

    }
}

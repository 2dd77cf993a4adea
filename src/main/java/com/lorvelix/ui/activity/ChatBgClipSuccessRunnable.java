/*
 * Posted after a successful background upload. It closes the progress dialog, shows the success
 * toast, and finishes the clip activity with RESULT_OK, returning its resultPath in the "path"
 * extra.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.qdapp.R;

class ChatBgClipSuccessRunnable implements Runnable {
    final ChatBgUploadCallback parent;

    ChatBgClipSuccessRunnable(ChatBgUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.dismissProgressDialog();
        parent.parent.parent.activity.showToast(R.string.profile_bg_sucess);
        Intent intent = new Intent();
        intent.putExtra("path", parent.parent.parent.activity.resultPath);
        parent.parent.parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.parent.parent.activity.finish();
    }
}

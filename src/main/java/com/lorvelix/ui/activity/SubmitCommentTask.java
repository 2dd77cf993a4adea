package com.lorvelix.ui.activity;

import android.os.AsyncTask;

import com.lorvelix.group.MessageManager;

/**
 * Off the main thread, puts the screen's comment on the stored picture message resourceId and
 * sends the updated message; then closes the screen.
 */
class SubmitCommentTask extends AsyncTask<Void, Void, Void> {
    final ImageCommentActivity activity;

    SubmitCommentTask(ImageCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        MessageManager.getInstance().updateMsgComment(activity.resourceId, activity.comment, null);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.finish();
    }
}

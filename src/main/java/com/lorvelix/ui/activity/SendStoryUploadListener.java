/*
 * Shows share progress and completion in the activity's progress dialog, skipping every update
 * once the activity is marked destroyed. Progress is written as a bare percentage, an error just
 * closes the dialog, and completion sets a done label before dismissing.
 */
package com.lorvelix.ui.activity;

class SendStoryUploadListener implements com.lorvelix.group.ShareManager.ShareCallback {
    final SendStoryActivity activity;

    SendStoryUploadListener(final SendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final int i) {
        if (!activity.isDestory) {
            activity.mProgressDialog.updateContent(i + "%");
        }
    }

    @Override
    public void onError(final String s) {
        if (!activity.isDestory) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onComplete2(final boolean b) {
        if (!activity.isDestory) {
            activity.mProgressDialog.updateContent("已完成");
            activity.mProgressDialog.dismiss();
        }
    }
}

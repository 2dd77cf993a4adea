/*
 * Writes one progress value into the activity's progress dialog on the UI thread, and does nothing
 * if the dialog is absent or not showing.
 */
package com.lorvelix.ui.activity;

class UpdateProgressRunnable implements Runnable {
    final ProgressUpdateListener listener;
    final float progress;

    UpdateProgressRunnable(ProgressUpdateListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (listener.activity.mProgressDialog != null && listener.activity.mProgressDialog.isShowing()) {
            // A negative value dismisses the dialog. Otherwise the fraction becomes a whole
            // percent, truncated, so 0.456 shows 45%.
            if (progress < 0) {
                listener.activity.mProgressDialog.dismiss();
            } else
                listener.activity.mProgressDialog.updateContent(((int) (progress * 100)) + "%");
        }
    }
}

/*
 * Applies one progress value to the edit activity's dialog, only while the dialog exists and is
 * showing.
 */
package com.lorvelix.ui.activity;

class ProgressUpdateRunnable implements Runnable {

    final BaseEditProgressListener listener;
    final float progress;

    ProgressUpdateRunnable(final BaseEditProgressListener l, final float p) {
        this.listener = l;
        this.progress = p;
    }

    @Override
    public void run() {
        if (listener.activity.mProgressDialog != null && listener.activity.mProgressDialog.isShowing()) {
            // Negative values close the dialog; otherwise the fraction is shown as a truncated
            // percent, e.g. 0.456 becomes 45%.
            if (progress < 0) {
                listener.activity.mProgressDialog.dismiss();
            }
            else {
                int p = (int) (progress * 100);
                listener.activity.mProgressDialog.updateContent(p + "%");
            }
        }
    }
}

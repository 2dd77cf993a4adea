/*
 * Runnable posted to the controller handler that dismisses the progress dialog held by the
 * TakePictureListener that created it.
 */
package com.lorvelix.ui.controller;

class DismissDialogRunnable implements Runnable {
    final TakePictureListener owner;

    DismissDialogRunnable(TakePictureListener takePictureListener) {
        this.owner = takePictureListener;
    }

    @Override
    public void run() {
        this.owner.qdProgressDialog.dismiss();
    }
}

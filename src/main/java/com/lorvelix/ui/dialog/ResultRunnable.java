/*
 * Shows BurnShareDialog's finish or failed state according to the success flag. The message is
 * carried along but not read here.
 */
package com.lorvelix.ui.dialog;

class ResultRunnable implements Runnable {
    final PostResultCallback owner;
    final boolean success;
    final String message;

    ResultRunnable(PostResultCallback owner, boolean success, String message) {
        this.owner = owner;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        if (success) {
            owner.owner.showFinishState();
        } else {
            owner.owner.showFailedState();
        }
    }
}

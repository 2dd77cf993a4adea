/*
 * Runnable that passes its stored text to onRecordResult on the owner of the given
 * CameraEventListener, with a byte code of 0.
 */
package com.lorvelix.ui.fragment;

class ApplyStringRunnable implements Runnable {

    final BaseCameraFragment.CameraEventListener owner;
    final String text;

    ApplyStringRunnable(BaseCameraFragment.CameraEventListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.owner.onRecordResult((byte) 0, text);
    }
}

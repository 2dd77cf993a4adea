package com.lorvelix.callback;

/**
 * A ResultCallback for callers that only act on the result: errors and cancels are ignored.
 */
public abstract class SimpleResultCallback implements ResultCallback {

    @Override
    public void onError(Object error) {
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Single-method callback that hands back a result of type T.
 */
package com.lorvelix.common.callback;

/**
 * Task callback.
 */
public interface TaskCallback<T> {
    public void onResult(T result);
}

/*
 * Reports a task's outcome as a success value T or an error value R.
 */
package com.lorvelix.transfer;

public interface TransferCallback<T, R> {

    void onTaskSuccess(T data);

    void onTaskFailed(R error);
}

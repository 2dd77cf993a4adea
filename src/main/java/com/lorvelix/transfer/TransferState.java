/*
 * Transfer task states with integer codes: pending is Integer.MAX_VALUE, success 0, failure -1.
 */
package com.lorvelix.transfer;

public enum TransferState {
    /**
     * 任务等待
     */
    PENDING(Integer.MAX_VALUE),
    /**
     * 任务成功
     */
    SUCCESS(0),
    /**
     * 任务失败
     */
    FAILED(-1);

    int code = Integer.MAX_VALUE;
    TransferState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}

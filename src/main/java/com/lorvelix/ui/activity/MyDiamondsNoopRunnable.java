/*
 * A Runnable tied to the diamonds activity whose run method does no work.
 */
package com.lorvelix.ui.activity;

class MyDiamondsNoopRunnable implements Runnable {
    final MyDiamondsActivity activity;

    MyDiamondsNoopRunnable(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}

/*
 * Runs onLoadingUiEnd on the fragment; the code that schedules this runnable decides when loading
 * ends.
 */
package com.lorvelix.ui.fragment;

class QDFragmentLoadingRunnable implements Runnable {
    final QDFragment fragment;

    QDFragmentLoadingRunnable(QDFragment qdfragment) {
        super();
        fragment = qdfragment;
    }

    @Override
    public void run() {
        fragment.onLoadingUiEnd();
    }
}

/*
 * Network callback adapter that delivers results on the Android main thread. Success and failure
 * both end in onUICallBack, which runs directly when the caller is already on the main thread and
 * is posted through UiThreadHelper otherwise. Failure is passed as null, so the failure text is
 * not forwarded, and a null success result looks the same as a failure.
 */
package com.lorvelix.components.common.network;

import android.os.Handler;
import android.os.Looper;

import com.lorvelix.ui.tools.UiThreadHelper;

public abstract class UICallBack<SResult> implements NetCallback<SResult, String> {
    private static volatile Handler sHandler;
    private static Thread mUIThread;

    public UICallBack() {
        // The main thread and a main-looper Handler are captured once for all instances, using
        // double-checked locking on the volatile handler.
        if (sHandler == null) {
            synchronized (UICallBack.class) {
                if (sHandler == null) {
                    mUIThread = Looper.getMainLooper().getThread();
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }

    public abstract void onUICallBack(SResult result);

    @Override
    public void onSuccess(final SResult sResult) {
        if (Thread.currentThread() == mUIThread) {
            onUICallBack(sResult);
        } else {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUICallBack(sResult);
                }
            });
        }
    }

    @Override
    public void onFailed(final String fResult) {
        if (Thread.currentThread() == mUIThread) {
            onUICallBack(null);
        } else {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUICallBack(null);
                }
            });
        }
    }
}

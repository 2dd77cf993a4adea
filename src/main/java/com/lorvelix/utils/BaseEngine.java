package com.lorvelix.utils;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification channel with one message code: each registered Handler gets a Message whose
 * what is the code and whose obj is the value passed to sendNotify.
 */
public class BaseEngine {

    private final int code;
    private final List<Handler> observers = new ArrayList<>();

    public BaseEngine() {
        this(0);
    }

    public BaseEngine(int code) {
        this.code = code;
    }

    public void registerObserver(Handler handler) {
        synchronized (observers) {
            if (handler != null && !observers.contains(handler)) {
                observers.add(handler);
            }
        }
    }

    public void unRegisterObserver(Handler handler) {
        synchronized (observers) {
            observers.remove(handler);
        }
    }

    public boolean isEmpty() {
        synchronized (observers) {
            return observers.isEmpty();
        }
    }

    public void sendNotify() {
        sendNotify(null);
    }

    public void sendNotify(Object obj) {
        List<Handler> targets;
        synchronized (observers) {
            targets = new ArrayList<>(observers);
        }
        for (Handler handler : targets) {
            Message msg = handler.obtainMessage(code, obj);
            handler.sendMessage(msg);
        }
    }
}

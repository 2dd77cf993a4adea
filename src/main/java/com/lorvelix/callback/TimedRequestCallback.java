package com.lorvelix.callback;

/**
 * The callback of a socket request: the reply with the same mailer_serial comes to onResp (or to
 * onError with a QdError), and onTimeout is called when no reply came in time.
 */
public abstract class TimedRequestCallback implements ResultCallback {

    public long seriId;
    public long rid;

    public TimedRequestCallback(long seriId) {
        this.seriId = seriId;
    }

    public TimedRequestCallback(long seriId, long rid) {
        this.seriId = seriId;
        this.rid = rid;
    }

    public abstract void onTimeout();

    @Override
    public void onCancel() {
    }
}

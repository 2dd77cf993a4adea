package com.lorvelix.callback;

import android.os.Bundle;

/**
 * Answer of a FunnyRequestManager request (truths, fate tests, funny actions): requestId is the
 * number the caller gave the request, extras the bundle it passed along (or null).
 */
public interface FunnyActionCallback {

    void onSuccess(int requestId, Object result, Bundle extras);

    void onFailure(int requestId, Object error);
}

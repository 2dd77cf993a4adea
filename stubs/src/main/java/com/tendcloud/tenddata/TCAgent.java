// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which no registry serves.
// The app reports events and errors through it; nothing is sent, so each call does nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public final class TCAgent {

    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
    }

    public static void onError(Context context, Throwable throwable) {
    }
}

// Stand-in for the WeChat SDK's log (com.tencent.mm.sdk.platformtools.Log), which no registry
// serves. The app logs through it as through android.util.Log, so each call goes to android.util.Log.
package com.tencent.mm.sdk.platformtools;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

}

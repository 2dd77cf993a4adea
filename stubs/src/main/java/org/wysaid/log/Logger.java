// Stand-in for org.wysaid.log.Logger, the log of the native GPU filter library: it writes to
// android.util.Log.
package org.wysaid.log;

public class Logger {

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}

// Stand-in for org.wysaid.i.Logger, the (obfuscated) log of the native GPU filter library's
// player: it writes to android.util.Log.
package org.wysaid.i;

public class Logger {

    public static void log(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}

// Stand-in for org.wysaid.config.am, the same face-tracking effect processor as org.wysaid.m.am
// under the name an older build of the native GPU filter library gave it (see m/am.java).
package org.wysaid.config;

import android.content.Context;

public class am extends org.wysaid.m.am {

    public interface a_2 extends org.wysaid.m.am.a_2 {
    }

    public static am a(Context context, String path) {
        am proc = new am();
        return proc.load(context, path) ? proc : null;
    }

    public static am b(boolean async) {
        am proc = new am();
        proc.async = async;
        return proc;
    }
}

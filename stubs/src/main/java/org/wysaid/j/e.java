// Stand-in for org.wysaid.j.e, the (obfuscated) texture video player of the native GPU filter
// library. Only its listener types are used: a_2 hears completion and errors, b_2 hears the
// player become ready.
package org.wysaid.j;

import android.media.MediaPlayer;

public class e {

    public interface a_2 {
        void a(MediaPlayer player);

        boolean a(MediaPlayer player, int what, int extra);
    }

    public interface b_2 {
        void a(MediaPlayer player);
    }
}

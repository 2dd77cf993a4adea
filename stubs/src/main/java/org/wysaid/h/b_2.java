// Stand-in for org.wysaid.h.b_2, the (obfuscated) schedule player of the native GPU filter
// library: a schedule (a_2) is a list (d) of timed pieces (b_3: key a, start b, length d), played with
// progress callbacks (c_2). Only these types are used; the native generator isn't.
package org.wysaid.h;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** Hears the progress of the schedule. */
    public interface c_2 {
        void a(int progress);
    }

    /** A schedule. */
    public static class a_2 {
        public List<b_3> d = new ArrayList<>();
    }

    /** One piece of a schedule: its key, its start and its length. */
    public static class b_3 {
        public String a;
        public int b;
        public int d;
    }
}

// Stand-in for org.wysaid.m.ap, the (obfuscated) effect-package description of the native GPU
// filter library: an effect package holds sub-effects, each with a name (a) and a path (b).
package org.wysaid.m;

public class ap {

    public static class a_2 {
        public String a;
        public String b;

        public a_2(String name, String path) {
            a = name;
            b = path;
        }
    }
}

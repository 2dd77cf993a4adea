// Stand-in for org.wysaid.c.d_2, the (obfuscated) shared GL context of the native GPU filter
// library, which face work runs inside: a() gives it, c() makes it current, b() lets it go. There
// is no GL here, so it only counts who holds it.
package org.wysaid.c;

public class d_2 {

    private static d_2 instance;
    private int holders;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public synchronized void c() {
        holders++;
    }

    public synchronized void b() {
        if (holders > 0) {
            holders--;
        }
    }
}

// Stand-in for the NetworkBench monitoring agent's URL connection hook, which no registry serves.
// openConnection hands back the connection it is given, unwrapped.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}

// Stand-in for org.wysaid.c.b_2, the (obfuscated) face-event parser of the native GPU filter
// library: the same as EventUtils.parseEvent.
package org.wysaid.c;

import org.wysaid.config.EventUtils;

public class b_2 {

    public static int a(String name) {
        return EventUtils.parseEvent(name);
    }
}

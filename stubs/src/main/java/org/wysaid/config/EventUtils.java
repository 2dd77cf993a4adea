// Stand-in for org.wysaid.config.EventUtils of the native GPU filter library: it turns the name of
// a face event (mouth open and so on) into its code; an unknown name is 0 (always).
package org.wysaid.config;

public class EventUtils {

    public static int parseEvent(String name) {
        if (name == null) {
            return 0;
        }
        switch (name) {
            case "mouth_open":
                return 1;
            case "eye_blink":
                return 2;
            case "head_shake":
                return 3;
            case "head_nod":
                return 4;
            default:
                return 0;
        }
    }
}

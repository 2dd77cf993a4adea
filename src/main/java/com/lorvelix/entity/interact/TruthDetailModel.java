/*
 * Holds one truth question with its answers, kept as a string map.
 */
package com.lorvelix.entity.interact;

import java.util.HashMap;

public class TruthDetailModel {
    public TruthEntity truth;
    /**
     * Starts as an empty map, so reading it needs no null check.
     */
    public HashMap<String, String> answer = new HashMap<String, String>();

    public static class TruthEntity {
        public String truthid;
        public String jid;
        public String ctime;
        public String question;
        public String bsys;
    }
}

/*
 * Holds a funny action's id and its two texts, plus the people involved and an anonymity flag.
 */
package com.lorvelix.entity.interact;

import java.util.List;

public class InteractFunnyMsgModel {
    public String action_id;
    public String action;
    public String action2;

    public List<InfoEntity> info;
    public boolean isAnonymous;

    /**
     * A static nested class, so it can be created without an outer instance; it pairs a display
     * name with a jid.
     */
    public static class InfoEntity {
        public String name;
        public String jid;

        public InfoEntity(String n, String id) {
            this.name = n;
            this.jid = id;
        }
    }
}

/*
 * Holds a linked list of action entries whose identity is based on their action id and message
 * texts.
 */
package com.lorvelix.entity.interact;

import java.util.LinkedList;

public class CustomActionModel {
    public LinkedList<ActionEntity> list;

    /**
     * jid, ctime and mtime are not part of equals or hashCode, so two entries that differ only in
     * those fields are equal and share a hash.
     */
    public static class ActionEntity {
        public String dotaid;
        public String jid;
        public String msg;
        public String msg2;
        public String ctime;
        public String mtime;

        /**
         * Copies the action id and both texts from a funny-message model, leaving jid, ctime and
         * mtime unchanged.
         */
        public void valueof(InteractFunnyMsgModel item) {
            dotaid = item.action_id;
            msg = item.action;
            msg2 = item.action2;
        }

        @Override
        public String toString() {
            return "ActionEntity [dotaid=" + dotaid + ", msg=" + msg + ", msg2=" + msg2 + "]";
        }

        /**
         * Combines the three compared fields with multiplier 31, treating null as 0; when all
         * three are null, the result is 31*(31*(31*1)) = 29791.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((dotaid == null) ? 0 : dotaid.hashCode());
            result = prime * result + ((msg == null) ? 0 : msg.hashCode());
            result = prime * result + ((msg2 == null) ? 0 : msg2.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Compares exact classes rather than using instanceof, so an instance of a subclass is
            // never equal to an ActionEntity.
            if (getClass() != obj.getClass()) {
                return false;
            }
            ActionEntity other = (ActionEntity) obj;
            if (dotaid == null) {
                if (other.dotaid != null) {
                    return false;
                }
            } else if (!dotaid.equals(other.dotaid)) {
                return false;
            }
            if (msg == null) {
                if (other.msg != null) {
                    return false;
                }
            } else if (!msg.equals(other.msg)) {
                return false;
            }
            if (msg2 == null) {
                if (other.msg2 != null) {
                    return false;
                }
            } else if (!msg2.equals(other.msg2)) {
                return false;
            }
            return true;
        }

    }
}

/*
 * Links a fate-test result to its two users under a type name.
 */
package com.lorvelix.entity.interact;

public class InteractFateTestMsgModel {
    public String typename;

    /**
     * Both users are created up front, so their fields can be set without a null check.
     */
    public User user2 = new User();
    public User user1 = new User();
    public FateTestResultModel json;

    public class User {
        public String tojid;
        public String name;

    }

}

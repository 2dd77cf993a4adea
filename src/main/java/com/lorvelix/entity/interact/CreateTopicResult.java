/*
 * Holds a result string and the id of the topic that was created.
 */
package com.lorvelix.entity.interact;

public class CreateTopicResult {
    public String ret;
    public String truthid;
}

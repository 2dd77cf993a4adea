/*
 * Contract for message extras that serialize themselves to a JSON string.
 */
package com.lorvelix.message.extra;

public interface MessageExtra {
    public String toJson();
}

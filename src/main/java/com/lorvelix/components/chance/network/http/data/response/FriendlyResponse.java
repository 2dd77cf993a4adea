package com.lorvelix.components.chance.network.http.data.response;

/**
 * Reply of the familiarity and complete-hint updates of a radar match.
 */
public class FriendlyResponse {
    public String ret;
    public int familiarity;
}

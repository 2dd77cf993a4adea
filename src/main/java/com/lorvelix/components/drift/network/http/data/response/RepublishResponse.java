package com.lorvelix.components.drift.network.http.data.response;

/**
 * Reply of POST api/adrift/box/{md5}?republish.
 */
public class RepublishResponse {
    public String ret;
    public String md5;
}

package com.lorvelix.network.http.data.result;

/**
 * Reply of one filter resource (api/app/v3/resource?id=).
 */
public class SingleFilterResponse {
    public Filter filter;
}

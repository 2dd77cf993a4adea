package com.lorvelix.network.http.data.result;

/**
 * Reply of api/user/property; ret "succ" on success.
 */
public class UserPropertyResult {
    public String ret;
}

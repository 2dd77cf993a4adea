package com.lorvelix.network.http.data.result;

/**
 * Reply of adding a school (api/school/ PUT).
 */
public class AddSchoolResult {
    public String result;
    public int ret;
}

package com.lorvelix.network.http.data.req;

/**
 * A school the user adds (api/school/ PUT).
 */
public class SchoolReq {
    public String cname;
    public Double lat;
    public Double lng;
}

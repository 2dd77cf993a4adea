package com.lorvelix.network.http.data.result;

import com.lorvelix.paster.PasterConfig;

/**
 * A sticker resource; downloadState and config are kept by the app (config is read from the
 * downloaded files).
 */
public class Paster {
    public int id;
    public String name;
    public String icon;
    public String zip;
    public int type;
    public float supportVersion;
    public int downloadState;
    public transient PasterConfig config;
}

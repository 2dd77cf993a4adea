/*
 * Holds one fate-test result, with numeric-looking values such as score stored as strings and an
 * astro map of extra string pairs.
 */
package com.lorvelix.entity.interact;

import java.util.HashMap;

public class FateTestResultModel {
    public String detail;
    public String typeid;
    public String score;
    public String matchid;
    public String script;
    public int tested;

    public String cond;
    public String identity;

    /**
     * Starts as an empty map, so it is non-null unless it is reassigned.
     */
    public HashMap<String ,String> astro = new HashMap<String ,String>();

    @Override
    public String toString() {
        return "FateTestResultModel [detail=" + detail + ", typeid=" + typeid + ", score=" + score + ", matchid=" + matchid
                + ", script=" + script + ", tested=" + tested + ", cond=" + cond + ", identity=" + identity + ", astro="
                + astro + "]";
    }

}

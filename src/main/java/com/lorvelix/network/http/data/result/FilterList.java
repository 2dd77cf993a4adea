/*
 * One filter category as the resource reply gives it, with its filters and a hasNew flag.
 */
package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * One category of camera filters.
 */
public class FilterList {
    public int id;
    public int categoryId;
    public String key;
    public String name;
    public String desc;
    public boolean hasNew;
    public List<Filter> filterList;
}

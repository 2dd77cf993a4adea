package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * Reply of the filter resource list: the categories with their filters.
 */
public class FilterResponseData {
    public List<FilterList> list;
}

package com.lorvelix.network.http.data.domain;

import java.util.ArrayList;

/**
 * Ids of the filters the user unlocked by sharing to WeChat (kept in the cache).
 */
public class WXSFilterIDs {
    public ArrayList<Integer> wxShareFilterIds;

    public boolean contains(int id) {
        return wxShareFilterIds != null && wxShareFilterIds.contains(id);
    }

    public void add(int id) {
        if (wxShareFilterIds == null) {
            wxShareFilterIds = new ArrayList<Integer>();
        }
        wxShareFilterIds.add(id);
    }
}

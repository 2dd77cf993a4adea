/*
 * Wraps a page of the user's own truth topics together with a total count, which is stored as a
 * string.
 */
package com.lorvelix.entity.interact;

import java.util.List;

public class TruthSelfListModel {
    private String totalcount;
    private List<TruthTopicEntity> list;

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setList(List<TruthTopicEntity> list) {
        this.list = list;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public List<TruthTopicEntity> getList() {
        return list;
    }

}

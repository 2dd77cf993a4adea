/*
 * Wraps the list of hot truth topics behind a getter and setter.
 */
package com.lorvelix.entity.interact;

import java.util.List;

public class TruthHotListModel {
    private List<TruthTopicEntity> list;

    public void setList(List<TruthTopicEntity> list) {
        this.list = list;
    }

    public List<TruthTopicEntity> getList() {
        return list;
    }
}

package com.lorvelix.chat.model;

import com.lorvelix.components.common.controller.adapter.IItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a chat list: a type (0 time tip, 2 send failed, 3 sender name, 4 text, 5 system,
 * 6 buddy request, 7 card, 8 story, 9 url, 10 snapshot, 13 gif, 15 buddy added, 16 group notice,
 * 18 typing, 10000 unknown) and the items shown in it.
 */
public class ChatItemGroup {

    private final int type;
    private final List<IItemData> items = new ArrayList<>();

    public ChatItemGroup(int type) {
        this.type = type;
    }

    public ChatItemGroup(int type, IItemData item) {
        this.type = type;
        items.add(item);
    }

    public int getType() {
        return type;
    }

    public int getItemType() {
        return type;
    }

    public List<IItemData> getItems() {
        return items;
    }
}

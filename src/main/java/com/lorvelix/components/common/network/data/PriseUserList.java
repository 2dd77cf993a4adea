package com.lorvelix.components.common.network.data;

import java.util.ArrayList;

/**
 * Who liked a resource, and how many (GET api/app/good/...?info).
 */
public class PriseUserList extends BaseResult {
    public ArrayList<ComponentUserInfo> users;
    public int goodnum;
}

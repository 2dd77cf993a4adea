package com.lorvelix.components.drift.network.http.data.response;

import com.lorvelix.components.drift.entity.BoxInfo;

import java.util.ArrayList;

/**
 * Reply of GET api/adrift/box?list and ?boxinfos: bottles.
 */
public class GetBottlesResponse {
    public ArrayList<BoxInfo> list;
}

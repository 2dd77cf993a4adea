package com.lorvelix.components.drift.network.http.data.response;

import com.lorvelix.components.drift.entity.Box;
import com.lorvelix.components.drift.entity.RankInfo;

/**
 * Reply of GET api/adrift/box: a bottle, or a rank card, or neither.
 */
public class GetBoxResponse {
    public Box box;
    public RankInfo rankinfo;
}

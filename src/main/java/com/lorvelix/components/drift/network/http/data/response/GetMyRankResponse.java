package com.lorvelix.components.drift.network.http.data.response;

import com.lorvelix.components.drift.entity.RankInfo;

/**
 * Reply of GET api/adrift/box/?rank: the user's rank.
 */
public class GetMyRankResponse extends RankInfo {
}

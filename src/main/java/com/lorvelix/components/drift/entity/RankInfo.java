package com.lorvelix.components.drift.entity;

/**
 * Rank of a user's bottles: the user, the best bottle, its likes and the share of users beaten.
 */
public class RankInfo {
    public String uid;
    public boolean show;
    public String goodnum;
    public int defeat;
    public BoxInfo boxinfo;

    public MyRank getInfo() {
        MyRank rank = new MyRank();
        rank.show = show;
        rank.goodnum = goodnum;
        rank.defeat = String.valueOf(defeat);
        return rank;
    }
}

package com.lorvelix.components.drift.entity;

/**
 * The user's own drift rank shown at the head of "my bottles": whether to show it, likes, and the
 * share of users beaten.
 */
public class MyRank {
    public boolean show;
    public String goodnum;
    public String defeat;
}

package com.lorvelix.listener;

/**
 * Asked whether a first-run tip may show now; pos is its place in the order of tips.
 */
public interface TipListener {
    boolean onTipShow(int pos);
}

package com.lorvelix.listener;

/**
 * The member picker screen's own listener: the picker's title bar actions (InteractActivityListener).
 */
public interface ActivityListener extends InteractActivityListener {
}

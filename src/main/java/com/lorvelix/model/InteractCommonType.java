package com.lorvelix.model;

/**
 * The interaction a member pick is for, which limits the pick (a fate test takes two members).
 */
public enum InteractCommonType {
    FATE_TEST
}

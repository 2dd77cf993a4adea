package com.lorvelix.model;

/**
 * The interaction a member pick is for, which limits the pick (a fate test takes two members, a
 * funny action any number).
 */
public enum InteractCommonType {
    FATE_TEST, FUNNY
}

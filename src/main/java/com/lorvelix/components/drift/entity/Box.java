package com.lorvelix.components.drift.entity;

/**
 * A bottle fished from the sea (GET api/adrift/box?gender&lng&lat).
 */
public class Box {
    public BoxInfo boxinfo;
}

package com.lorvelix.entity;

/**
 * One entry of the hometown picker: a province (hasSub when it has cities to pick from) or a city.
 */
public class City {
    public String name;
    public boolean hasSub;
}

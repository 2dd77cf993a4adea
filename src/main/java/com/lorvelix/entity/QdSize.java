package com.lorvelix.entity;

/**
 * The width and height of a picture, in pixels.
 */
public class QdSize {
    public int width;
    public int height;
}

package com.lorvelix.model;

/**
 * One series (class) of gif emoji, as picked in the gif panel and shown in its detail view.
 */
public class GifSeries {
    public String name;
}

package com.lorvelix.paster;

import java.util.ArrayList;
import java.util.List;

/**
 * What a paster (sticker) is made of, read from the config file of its package: its elements in
 * drawing order, each of a type ("image", "text", ...). A header paster sits at the top of the
 * picture.
 */
public class PasterConfig {

    public boolean isHeader;
    public List<Element> data = new ArrayList<>();

    public static class Element {
        public String type;
    }
}

/*
 * Minimal ItemData that carries only a rank number.
 */
package com.lorvelix.story.item;

public class SimpleItemData implements ItemData {
    public int rank;
}

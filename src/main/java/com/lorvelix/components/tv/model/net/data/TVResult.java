package com.lorvelix.components.tv.model.net.data;

import java.io.Serializable;

/**
 * The likes of a clip after a like, and the owner's clip count.
 */
public class TVResult implements Serializable {
    public int goodNum;
    public int tvNum;
}

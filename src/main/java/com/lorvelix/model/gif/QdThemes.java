package com.lorvelix.model.gif;

import java.io.Serializable;

/**
 * A gif theme (a named set of gifs), as the gif server keeps it.
 */
public class QdThemes implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public String name;
    public int type;
}

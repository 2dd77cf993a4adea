package com.lorvelix.model.gif;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gif server's answer listing the gif themes.
 */
public class GetThemesRes implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<QdThemes> themes = new ArrayList<QdThemes>();
}

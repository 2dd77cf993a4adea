package com.lorvelix.components.story.model.net.data;

import java.io.Serializable;

/**
 * A tip line shown over a story card; a tap jumps by gotoType/gotoData like the discovery entries.
 */
public class StoryIntro implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;

    public String text;

    public String gotoType;

    public String gotoData;

    public String goto_channel_type;

    public String gotoBauth;
}

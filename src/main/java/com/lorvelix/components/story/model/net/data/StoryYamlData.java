package com.lorvelix.components.story.model.net.data;

import java.io.Serializable;

/**
 * Extra marks read from a story's video: "1" strings for the ad and play-after flags.
 */
public class StoryYamlData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String is_ad;

    public String isPlayAfterStory;

    public String head_icon;

    public String tips_text;
}

package com.lorvelix.components.story.model.net.data;

import java.io.Serializable;

/**
 * Extra marks read from a story's video: "1" strings for the ad and play-after flags, and the
 * jumps (type, data, channel type, auth) of the card, its head icon and its tip line.
 */
public class StoryYamlData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String is_ad;

    public String isPlayAfterStory;

    public String ad_tips;

    public String gotoType;

    public String gotoData;

    public String goto_channel_type;

    public String gotoBauth;

    public String head_icon;

    public String head_goto_type;

    public String head_goto_data;

    public String head_goto_bauth;

    public String tips_text;

    public String tips_goto_type;

    public String tips_goto_data;

    public String tips_goto_channel_type;

    public String tips_goto_bauth;
}

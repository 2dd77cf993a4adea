package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker icon sections (api/story/res?icon), cached under this class's simple name.
 */
public class StoryIconInfo {

    public List<IconList> list = new ArrayList<>();

    /**
     * One section: its index button images and the icon urls it holds.
     */
    public static class IconList {

        public String text;

        public String btnDefault;

        public String btnPress;

        public List<String> iconList = new ArrayList<>();
    }
}

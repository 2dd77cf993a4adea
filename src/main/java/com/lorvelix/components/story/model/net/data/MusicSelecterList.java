/*
 * Gson model for a music-picker response: one top-level object holds two lists, column entries and
 * music entries, each filled from the JSON key named in its annotation. The nested types only hold
 * data and have no behaviour. A key missing from the JSON leaves its String field null and its int
 * field 0.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MusicSelecterList {

    @SerializedName("column_list")
    public ArrayList<ColumnList> column_list;
    @SerializedName("music_list")
    public ArrayList<MusicList> music_list;

    /**
     * One column entry. Its goto_type, goto_data and goto_bauth strings use the same keys that
     * StoryJumpEntity maps, but here they stay as raw snake_case fields.
     */
    public class ColumnList{
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        @SerializedName("icon_type")
        public String icon_type;
        @SerializedName("intro")
        public String intro;
        @SerializedName("rid")
        public String rid;
        @SerializedName("goto_type")
        public String goto_type;
        @SerializedName("goto_data")
        public String goto_data;
        @SerializedName("goto_bauth")
        public String goto_bauth;
    }

    /**
     * One selectable track. music_type and storynum are read into ints, so a missing key reads as
     * 0 rather than null.
     */
    public class MusicList {
        @SerializedName("music_id")
        public String music_id;
        @SerializedName("partner_music_id")
        public String partner_music_id;
        @SerializedName("partner")
        public String partner;
        @SerializedName("music_type")
        public int music_type;
        @SerializedName("intro")
        public String intro;
        @SerializedName("title")
        public String title;
        @SerializedName("artist")
        public String artist;
        @SerializedName("author")
        public String author;
        @SerializedName("pic")
        public String pic;
        @SerializedName("storynum")
        public int storynum;

    }

}

/*
 * Data holder with no logic of its own; callers read its three parts and choose among them as the
 * class comment says.
 */
package com.lorvelix.components.story.model.net.data;

import java.io.Serializable;

/**
 * A music entry (api/story/music/{id}?detail). The editor takes music_info when it has a url,
 * else partner_info (an outside music server), else the uploaded resource in info.
 */
public class StoryMusicDetail implements Serializable {

    /**
     * A fixed id lets a serialized copy still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    public Info info;

    public MusicInfo music_info;

    public PartnerInfo partner_info;

    /**
     * Each nested class is Serializable too, because serializing the outer object serializes these
     * fields and throws NotSerializableException on any part that is not.
     */
    public static class Info implements Serializable {

        private static final long serialVersionUID = 1L;

        public String musicId;

        public String res;

        public String music_url;

        public String extType;
    }

    public static class MusicInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String music_id;

        public String title;

        public String artist;

        public String pic;

        public String music_url;

        public float music_start_second;
    }

    public static class PartnerInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String music_id;

        public String partner;

        public String partner_music_id;

        public String title;

        public String artist;

        public String pic;

        public String link;

        public String file_type;
    }
}

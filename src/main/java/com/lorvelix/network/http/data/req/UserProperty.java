package com.lorvelix.network.http.data.req;

/**
 * Properties of the user sent to api/user/property.
 */
public class UserProperty {
    public AvatarReq avatar;
    /** the public state (PublicStateActivity) */
    public String status;

    public static class AvatarReq {
        public String avatar;
        public int avatar_state;
        public int img_h;
        public int img_w;
        public int type;
    }
}

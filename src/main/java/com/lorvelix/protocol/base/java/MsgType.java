/*
 * Integer codes naming the kind of content a chat message carries, split into ranges that do not
 * overlap: 0 for unknown, 1–18 for one-to-one messages, 1001–1019 for group messages, 2001 for
 * live state and 1002001 for drift. The first five group codes mirror their one-to-one
 * counterparts plus 1000, e.g. image 2 and 1002, but later pairs do not line up this way.
 */
package com.lorvelix.protocol.base.java;

/**
 * 消息包中的类型
 *
 */
public class MsgType {

    public static final int MSG_UNKNOWN = 0;

    //p2p message start
    public static final int MSG_P2P_TEXT = 1;
    public static final int MSG_P2P_IMAGE = 2;
    public static final int MSG_P2P_AUDIO = 3;
    public static final int MSG_P2P_VIDEO = 4;
    public static final int MSG_P2P_URL = 5;

    public static final int MSG_P2P_BUDDY_REQUEST = 6;
    public static final int MSG_P2P_BUDDY_APPROVE = 7;
    public static final int MSG_P2P_GROUP_ADD = 8;
    public static final int MSG_P2P_GROUP_DELETE = 9;
    public static final int MSG_P2P_BUDDY_AVATAR = 10;
    public static final int MSG_P2P_2D_FRIENDS = 11;

    /**
     * From here the two ranges pair up by name, not by adding 1000: UGC is 12 here but 1014 for
     * groups, and STRANGER_LIMIT 14 has no group counterpart at all.
     */
    public static final int MSG_P2P_UGC = 12;
    public static final int MSG_P2P_EXPRESSTION = 13; //表情包
    public static final int MSG_P2P_STRANGER_LIMIT = 14;
    public static final int MSG_P2P_TRUTH = 15;
    public static final int MSG_P2P_FATE_TEST = 16;
    public static final int MSG_P2P_FUNNY = 17;
    public static final int MSG_P2P_GIF = 18;
    //p2p message end

    //group message start
    public static final int MSG_GROUP_TEXT = 1001;
    public static final int MSG_GROUP_IMAGE = 1002;
    public static final int MSG_GROUP_AUDIO = 1003;
    public static final int MSG_GROUP_VIDEO = 1004;
    public static final int MSG_GROUP_URL = 1005;
    public static final int MSG_GROUP_MEMBER_ADD = 1006;
    public static final int MSG_GROUP_MEMBER_DELETE = 1007;
    public static final int MSG_GROUP_MEMBER_QUIT = 1008;
    public static final int MSG_GROUP_BLACKOUT_PROPOSE = 1009;
    public static final int MSG_GROUP_BLACKOUT_ACCEPT = 1010;
    public static final int MSG_GROUP_BLACKOUT_END = 1011;
    public static final int MSG_GROUP_RENAME = 1012;
    public static final int MSG_GROUP_MEMBER_RENAME = 1013;
    public static final int MSG_GROUP_UGC = 1014;
    public static final int MSG_GROUP_EXPRESSION = 1015; //表情包
    public static final int MSG_GROUP_TRUTH = 1016;
    public static final int MSG_GROUP_FATE_TEST = 1017;
    public static final int MSG_GROUP_FUNNY = 1018;
    /**
     * The group range ends at 1019, well below the live code 2001 and the drift code 1002001, so
     * no two categories share a number.
     */
    public static final int MSG_GROUP_GIF = 1019;
    //group message end

    //drift
    // 1开头drift类消息
    public static final int MSG_COMPONENTS_DRIFT_DIRECT = 1002001;

    //直播 live
    // 2开头live类消息
    public static final int MSG_LIVE_STATE = 2001;

}

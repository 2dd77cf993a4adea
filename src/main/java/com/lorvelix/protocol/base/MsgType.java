/*
 * Gives each kind of message its integer code, with no methods or state. Most codes fall into
 * bands: one-to-one chat from 0x00 to 0x24, group chat from 0x3E9 (1001) to 0x407 (1031), service
 * and receipt codes from 0x7D1 (2001), one group code at 1100001, and the nested Component set
 * from 10000001, with further component codes near 1000000 after it. The static final int fields
 * are compile-time constants, so the compiler copies their values into the classes that use them,
 * and those classes must be recompiled after a value changes.
 */
package com.lorvelix.protocol.base;

public class MsgType {   //消息类型
    /*============== P2P 消息类型 =============*/
    public final static int MSG_UNKNOWN = 0x00;
    /**
     * One-to-one codes run without gaps from 0x01 to 0x21 (33); 0x22 and 0x23 are not assigned
     * here, so the next one, MSG_FANS_REQUEST, is 0x24 (36).
     */
    public final static int MSG_P2P_TEXT = 0x01;
    public final static int MSG_P2P_IMAGE = 0x02;
    public final static int MSG_P2P_AUDIO = 0x03;
    public final static int MSG_P2P_VIDEO = 0x04;
    public final static int MSG_P2P_URL = 0x05;

    public final static int MSG_P2P_BUDDY_REQUEST = 0x06;
    public final static int MSG_P2P_BUDDY_APPROVE = 0x07;
    public final static int MSG_P2P_GROUP_ADD = 0x08;   // 加群
    public final static int MSG_P2P_GROUP_DELETE = 0x09;  // 退群
    public final static int MSG_P2P_BUDDY_AVATAR = 0x0a;
    /**
     * 0xb is the same value as 0x0b (11); from here the literals drop the leading zero but still
     * count up by one after 0x0a.
     */
    public final static int MSG_P2P_2D_FRIENDS = 0xb;
    public final static int MSG_P2P_UGC = 0xc;
    public final static int MSG_P2P_EXPRESSTION = 0xd;   // 贴图
    public final static int MSG_P2P_STRANGER_LIMIT = 0xe;
    public final static int MSG_P2P_TRUTH = 0xf;   // 测测
    public final static int MSG_P2P_FATE_TEST = 0x10;
    public final static int MSG_P2P_FUNNY = 0x11;
    public final static int MSG_P2P_GIF = 0x12;   // gif
    public final static int MSG_P2P_QR_CODE = 0x13;   // 二维码扫描
    public final static int MSG_P2P_INVITATION = 0x14;   // 加群邀请

    //普通拍摄图片
    public final static int MSG_P2P_SNAPSHOT_IMAGE = 0x15;
    //普通拍摄视频
    public final static int MSG_P2P_SNAPSHOT_VIDEO = 0x16;
    //好友状态
    public final static int MSG_P2P_BUDDY_STATUS = 0x17;
    //定屏拍摄图片
    public final static int MSG_P2P_SNAPSHOT_IMAGE_CAPTURE = 0x18;
    //定屏拍摄视频
    public final static int MSG_P2P_SNAPSHOT_VIDEO_CAPTURE = 0x19;
    //P2P更换背景消息
    public final static int MSG_P2P_BACKGROUND_REFRESH = 0x1a;
    //P2P GIF拍摄消息
    public final static int MSG_P2P_SNAPSHOT_GIF = 0x1b;
    //P2P GIF定屏拍摄消息
    public final static int MSG_P2P_SNAPSHOT_GIF_CAPTURE = 0x1c;
    //P2P story
    public final static int MSG_P2P_STORY = 0x1d;

    //唤醒消息
    public final static int MSG_P2P_AWAKE = 0X1e;

    /**
     * The three MASS codes, 0x1f to 0x21 (31 to 33), carry no P2P prefix yet sit inside the
     * one-to-one range, straight after MSG_P2P_AWAKE.
     */
    public final static int MASS_SNAPSHORT_IMAGE = 0X1f;
    public final static int MASS_SNAPSHORT_VIDEO = 0X20;
    public final static int MASS_SNAPSHORT_GIF = 0X21;

    public final static int MSG_FANS_REQUEST = 0x24;

    /*============== GROUP 消息类型 =============*/
    public final static int MSG_GROUP_TEXT  = 0x3E9;
    /**
     * The first five group codes equal the matching one-to-one codes plus 1000: text is 0x3E9 =
     * 1001 against 0x01, this image code is 0x3EA = 1002 against 0x02, and so on up to URL at
     * 1005.
     */
    public final static int MSG_GROUP_IMAGE = 0x3EA;
    public final static int MSG_GROUP_AUDIO = 0x3EB;
    public final static int MSG_GROUP_VIDEO = 0x3EC;
    public final static int MSG_GROUP_URL = 0x3ED;
    /**
     * From here the +1000 pattern breaks: this code is 1006 while one-to-one 0x06 is a buddy
     * request, and group UGC at 0x3F6 = 1014 sits beside one-to-one UGC at 0xc = 12.
     */
    public final static int MSG_GROUP_MEMBER_ADD = 0x3EE;
    public final static int MSG_GROUP_MEMBER_DELETE = 0x3EF;
    public final static int MSG_GROUP_MEMBER_QUIT = 0x3F0;
    public final static int MSG_GROUP_BLACKOUT_PROPOSE = 0x3F1;
    public final static int MSG_GROUP_BLACKOUT_ACCEPT = 0x3F2;
    public final static int MSG_GROUP_BLACKOUT_END = 0x3F3;
    public final static int MSG_GROUP_RENAME = 0x3F4;
    public final static int MSG_GROUP_MEMBER_RENAME = 0x3F5;
    public final static int MSG_GROUP_UGC = 0x3F6;
    public final static int MSG_GROUP_EXPRESSION = 0x3F7;   // 贴图
    public final static int MSG_GROUP_TRUTH = 0x3F8;
    public final static int MSG_GROUP_FATE_TEST = 0x3F9;
    public final static int MSG_GROUP_FUNNY = 0x3FA;
    public final static int MSG_GROUP_GIF = 0x3FB;   // gif表情
    public final static int MSG_GROUP_QR_CODE = 0x3FC;    //二维码扫描
    public final static int MSG_GROUP_MEMBER_JOIN = 0x3FD;    //二维码扫描加群
    public final static int MSG_GROUP_QR_CODE_SWITCH = 0x3FE;    //二维码开关

    //普通拍摄图片
    public final static int MSG_GROUP_SNAPSHOT_IMAGE = 0x3FF;
    //普通拍摄视频
    public final static int MSG_GROUP_SNAPSHOT_VIDEO = 0x400;
    //群聊更换背景消息
    public final static int MSG_GROUP_BG_CHANGE = 0x401;
    //定屏拍摄图片
    public final static int MSG_GROUP_SNAPSHOT_IMAGE_CAPTURE = 0x402;
    //定屏拍摄视频
    public final static int MSG_GROUP_SNAPSHOT_VIDEO_CAPTURE = 0x403;
    //群聊更换背景消息
    public final static int MSG_GROUP_BACKGROUND_REFRESH = 0x404;

    //GIF拍摄
    public final static int MSG_GROUP_SNAPSHOT_GIF = 0x405;
    //群聊GIF定屏拍摄消息
    public final static int MSG_GROUP_SNAPSHOT_GIF_CAPTURE = 0x406;
    //群聊 story
    public final static int MSG_GROUP_STORY = 0x407;


    /* Live Service */
    public final static int MSG_LIVE_STATE = 0x7D1;
    /* Components Service */
    public final static int MSG_COMPONENTS_STATE = 0x7D2;


    /**
     * Together with the live-state code 0x7D1 (2001) and the components-state code 0x7D2 (2002),
     * this 2003 code completes the service band above the group codes.
     */
    public final static int MSG_RECEIPT = 0x7D3;

    /**
     * Written in decimal, 1100001 lies outside every hex band above and far above the highest
     * group code, 1031.
     */
    public final static int MSG_GROUP_ILLEGAL_JID = 1100001;

    /**
     * For TXT through AWAKE each value is 10000000 plus the outer one-to-one code, e.g.
     * SNAPSHOT_IMAGE 10000021 matches MSG_P2P_SNAPSHOT_IMAGE 0x15 = 21 and AWAKE 10000030 matches
     * 0x1e = 30; COMPONENTS_STATE and RECEIPT follow the same rule with 2002 and 2003.
     */
    public static class Component {
        public final static int TXT = 10000001;
        public final static int IMG = 10000002;
        public final static int AUDIO = 10000003;
        public final static int VIDEO = 10000004;
        public final static int URL = 10000005;
        public final static int BUDDY_REQ = 10000006;
        public final static int BUDDY_APPROVE = 10000007;
        public final static int GROUP_ADD = 10000008;
        public final static int GROUP_DELETE = 10000009;
        public final static int BUDDY_AVATAR = 10000010;
        public final static int TD_FRIENDS = 10000011;
        public final static int UGC = 10000012;
        public final static int EXPRESSION = 10000013;
        public final static int STRANGE_LIMIT = 10000014;
        public final static int TRUTH = 10000015;
        public final static int FATE_TEST = 10000016;
        public final static int FUNNY = 10000017;
        public final static int GIF = 10000018;
        public final static int QR_CODE = 10000019;
        public final static int INVITATION = 10000020;

        //普通拍摄图片
        public final static int SNAPSHOT_IMAGE = 10000021;
        //普通拍摄视频
        public final static int SNAPSHOT_VIDEO = 10000022;
        //好友状态
        public final static int BUDDY_STATUS = 10000023;
        //定屏拍摄图片
        public final static int SNAPSHOT_IMAGE_CAPTURE = 10000024;
        //定屏拍摄视频
        public final static int SNAPSHOT_VIDEO_CAPTURE = 10000025;


        //p2p 聊天背景刷新消息
        public final static int BACKGROUND_REFRESH = 10000026;

        //P2P GIF拍摄
        public final static int SNAPSHOT_GIF = 10000027;
        //P2P GIF定屏拍摄
        public final static int SNAPSHOT_GIF_CAPTURE = 10000028;
        //P2P story
        public final static int STORY = 10000029;

        //唤醒消息
        public final static int AWAKE = 10000030;



        /*Component Service */
        public final static int COMPONENTS_STATE = 10002002;


        /*============== Receipt msg Type ===============*/
        public final static int RECEIPT = 10002003;   // forward receipt feedback.
    }

    /***pgc message***/
    //单聊
    public final static int MSG_COMPONENTS_DRIFT_DIRECT = 1002001;
    //新消息
    public static int MSG_COMPONENTS_H5_NEW_MSG = 1006001;
    //点赞
    public static int MSG_COMPONENTS_PHOTO_PRISE = 1004001;

    //拼图游戏
    public final static int MSG_COMPONENTS_STORY_SPLICE = 10000037;
    //删除游戏
    public final static int MSG_COMPONENTS_STORY_DELETE = 10000035;
    //game评论
    public final static int MSG_COMPONENTS_STORY_COMMENT = 1005002;
    //game新消息
    public final static int MSG_COMPONENTS_STORY_NEW_STORY = 1005003;
    //game点赞
    public final static int MSG_COMPONENTS_STORY_PRISE = 1005001;

}

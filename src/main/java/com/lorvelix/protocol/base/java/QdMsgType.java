/*
 * Integer signalling codes for the qd, gp and pay mailers, all on one scheme: requests sit in the
 * 100000 range, each response is its request plus 100000, and qd notifications start at 300000.
 * For example QD_LOGIN_REQ 100001 is answered by QD_LOGIN_RES 200001. The three families reuse the
 * same numbers, so 100001 is a qd login, a gp check-in and a pay certify request at once; a code
 * only has meaning together with the mailer kind carrying it, such as the qd_mailer, gp_mailer or
 * pay_mailer built in Protocol.
 */
package com.lorvelix.protocol.base.java;

/**
 * 信令中的类型
 *
 */
public class QdMsgType {
    //请求
    public static final int QD_INIT_LOGIN_REQ = 100000;
    /**
     * The qd requests run from 100000 to 100026 without gaps, one per operation, so a new qd
     * request takes the next free number.
     */
    public static final int QD_LOGIN_REQ = 100001;
    public static final int QD_LOGOUT_REQ = 100002;
    public static final int QD_UPDATE_USER_REQ = 100003;
    public static final int QD_GET_USER_REQ = 100004;
    public static final int QD_ADD_BUDDY_REQ = 100005;
    public static final int QD_APPROVE_BUDDY_REQ = 100006;
    public static final int QD_UPDATE_BUDDY_REQ = 100007;
    public static final int QD_DELETE_BUDDY_REQ = 100008;
    public static final int QD_GET_BUDDY_LIST_REQ = 100009;
    public static final int QD_ADD_PIN_REQ = 100010;
    public static final int QD_UPDATE_PIN_REQ = 100011;
    public static final int QD_DELETE_PIN_REQ = 100012;
    public static final int QD_GET_PINS_REQ = 100013;
    public static final int QD_ADD_DISLIKE_REQ = 100014;
    public static final int QD_DELETE_DISLIKE_REQ = 100015;
    public static final int QD_GET_DISLIKES_REQ = 100016;
    public static final int QD_DELIVER_MESSAGE_REQ = 100017;
    public static final int QD_GET_MESSAGES_REQ = 100018;
    public static final int QD_SERVICE_REQ = 100019;
    public static final int QD_GET_SERVICE_MESSAGES_REQ = 100020;
    public static final int QD_LOCATION_REQ = 100021;
    public static final int QD_GET_USER_LIST_REQ = 100022;
    public static final int QD_GET_USER_RELATEDNESS_REQ = 100023;
    public static final int QD_UPDATE_USER_PASSWORD_REQ = 100024;
    public static final int QD_GET_USER_ID_REQ = 100025;
    public static final int QD_GET_CONTACTDELINKS_REQ = 100026;
    //响应
    public static final int QD_INIT_LOGIN_RES = 200000;
    /**
     * A handler can derive the expected response from a request code by adding 100000, e.g.
     * QD_GET_USER_REQ 100004 gives QD_GET_USER_RES 200004.
     */
    public static final int QD_LOGIN_RES = 200001;
    public static final int QD_LOGOUT_RES = 200002;
    public static final int QD_UPDATE_USER_RES = 200003;
    public static final int QD_GET_USER_RES = 200004;
    public static final int QD_ADD_BUDDY_RES = 200005;
    public static final int QD_APPROVE_BUDDY_RES = 200006;
    public static final int QD_UPDATE_BUDDY_RES = 200007;
    public static final int QD_DELETE_BUDDY_RES = 200008;
    public static final int QD_GET_BUDDY_LIST_RES = 200009;
    public static final int QD_ADD_PIN_RES = 200010;
    public static final int QD_UPDATE_PIN_RES = 200011;
    public static final int QD_DELETE_PIN_RES = 200012;
    public static final int QD_GET_PINS_RES = 200013;
    public static final int QD_ADD_DISLIKE_RES = 200014;
    public static final int QD_DELETE_DISLIKE_RES = 200015;
    public static final int QD_GET_DISLIKES_RES = 200016;
    public static final int QD_DELIVER_MESSAGE_RES = 200017;
    public static final int QD_GET_MESSAGES_RES = 200018;
    public static final int QD_SERVICE_RES = 200019;
    public static final int QD_GET_SERVICE_MESSAGES_RES = 200020;
    public static final int QD_LOCATION_RES = 200021;
    public static final int QD_GET_USER_LIST_RES = 200022;
    public static final int QD_GET_USER_RELATEDNESS_RES = 200023;
    public static final int QD_UPDATE_USER_PASSWORD_RES = 200024;
    public static final int QD_GET_USER_ID_RES = 200025;
    public static final int QD_GET_CONTACTDELINKS_RES = 200026;
    //通知
    public static final int QD_MESSAGE_NOTIFY = 300000;
    /**
     * Notifications have no matching request constant; they sit in their own 300000 range, which
     * no gp or pay code reaches.
     */
    public static final int QD_RELOGIN_NOTIFY = 300001;
    public static final int QD_RECONNECT_NOTIFY = 300002;


    /*gp
    * 心跳：gp_heartbeat_request  gp_heartbeat_response
    * 签到：gp_check_in_request   gp_check_in_response
    * 创建：gp_create_group_request  gp_create_group_response
    * 获取：gp_get_group_request    gp_get_group_response
    * 获取：gp_get_group_list_request    gp_get_group_list_response
    * 添加：gp_add_member_request    gp_add_member_response
    * 删除：gp_delete_member_request    gp_delete_member_response
    * 退群：gp_quit_group_request    gp_quit_group_response
    * 更新：gp_update_group_request   gp_update_group_response
    * 更新：gp_update_member_request   gp_update_member_response
    * 发送：gp_deliver_message_request   gp_deliver_message_response
    * 静音：gp_propose_blackout_request    gp_propose_blackout_response
    * 答复；gp_accept_blackout_request   gp_accept_blackout_response
    * 恢复：gp_end_blackout_request    gp_end_blackout_response
    */
    public static final int GP_HEARTBEAT_REQ = 100000;
    /**
     * The gp codes also start at 100000 and so equal the qd codes with the same digits, e.g.
     * GP_HEARTBEAT_REQ and QD_INIT_LOGIN_REQ are both 100000.
     */
    public static final int GP_HEARTBEAT_RES = 200000;

    public static final int GP_CHECK_IN_REQ = 100001;
    public static final int GP_CHECK_IN_RES = 200001;

    public static final int GP_CREATE_GROUP_REQ = 100002;
    public static final int GP_CREATE_GROUP_RES = 200002;

    public static final int GP_GET_GROUP_REQ = 100003;
    public static final int GP_GET_GROUP_RES = 200003;

    public static final int GP_GET_GROUP_LIST_REQ = 100004;
    public static final int GP_GET_GROUP_LIST_RES = 200004;

    public static final int GP_ADD_MEMBER_REQ = 100005;
    public static final int GP_ADD_MEMBER_RES = 200005;

    public static final int GP_DELETE_MEMBER_REQ = 100006;
    public static final int GP_DELETE_MEMBER_RES = 200006;

    public static final int GP_QUIT_GROUP_REQ = 100007;
    public static final int GP_QUIT_GROUP_RES = 200007;

    public static final int GP_UPDATE_GROUP_REQ = 100008;
    public static final int GP_UPDATE_GROUP_RES = 200008;

    public static final int GP_UPDATE_MEMBER_REQ = 100009;
    public static final int GP_UPDATE_MEMBER_RES = 200009;

    public static final int GP_DELIVER_MESSAGE_REQ = 100010;
    public static final int GP_DELIVER_MESSAGE_RES = 200010;

    public static final int GP_PROPOSE_BLACKOUT_REQ = 100011;
    public static final int GP_PROPOSE_BLACKOUT_RES = 200011;

    public static final int GP_ACCEPT_BLACKOUT_REQ = 100012;
    public static final int GP_ACCEPT_BLACKOUT_RES = 200012;

    /**
     * The gp requests end at 100013, inside the qd request range of 100000 to 100026, so every gp
     * code also names some qd operation.
     */
    public static final int GP_END_BLACKOUT_REQ = 100013;
    public static final int GP_END_BLACKOUT_RES = 200013;


    /*pay
    * 认证：pay_certify_request
    * 消费：pay_consume_request
    * 充值：pay_create_payment_request
    *
    */
    public static final int PAY_CERTIFY_REQ = 100001;
    /**
     * The pay codes begin at 100001, not 100000, so no pay operation shares the heartbeat number;
     * certify, consume and payment creation follow as 1, 2 and 3 above the base.
     */
    public static final int PAY_CERTIFY_RES = 200001;

    public static final int PAY_CONSUME_REQ = 100002;
    public static final int PAY_CONSUME_RES = 200002;

    public static final int PAY_CERATE_PAYMENT_REQ = 100003;
    /**
     * The last pay pair, 100003 and 200003, also denotes QD_UPDATE_USER and GP_GET_GROUP, so the
     * mailer kind must be checked before these codes are read.
     */
    public static final int PAY_CERATE_PAYMENT_RES = 200003;
}

/*
 * Lists service identifiers as eight-digit decimal strings: one set from 10000000 to 10000007 and
 * a second from 20000000 to 20000010.
 */
package com.lorvelix.protocol.base;

public class QDServiceType {
    /**
     * These are strings rather than ints, so they fit the String service_id parameter of
     * Protocol.composeQdMailer directly; the second set steps from 20000009 to 20000010 as decimal
     * text.
     */
    public static final String BASE_SERVICE = "10000000";
    public static final String GROUP_SERVICE = "10000001";   //群组服务
    public static final String LBS_SERVICE = "10000002";     //位置服务
    public static final String NOTIFY_SERVICE = "10000003";  //通知服务
    public static final String SHARE_SERVICE = "10000004";  //分享服务
    public static final String PAY_SERVICE = "10000005";  //支付服务
    public static final String WARN_SERVICE = "10000006";  //黑名单服务
    public static final String SHIELD_SERVICE = "10000007";  //屏蔽词服务

    public static final String C_DM_SERVICE = "20000000";
    public static final String C_PP_SERVICE = "20000001";
    public static final String C_XY_SERVICE = "20000002";
    public static final String C_TV_SERVICE = "20000003";
    public static final String C_ZP_SERVICE = "20000004";
    public static final String C_GS_SERVICE = "20000005";
    public static final String C_MM_SERVICE = "20000006";
    public static final String C_HL_SERVICE = "20000007";
    public static final String C_BB_SERVICE = "20000008";
    public static final String C_WLY_SERVICE = "20000009";
    public static final String C_CC_SERVICE = "20000010";

}

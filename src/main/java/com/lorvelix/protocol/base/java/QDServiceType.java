/*
 * Eight-digit string identifiers that name services: the base platform and its shared services
 * take 10000000 to 10000007, and client applications start at 20000000. Being strings, they are
 * compared with equals, not ==.
 */
package com.lorvelix.protocol.base.java;

public class QDServiceType {

    //基础服务，服务ID分配
    public final static String BASE_SERVICE="10000000";
    //群服务
    public final static String GROUP_SERVICE = "10000001";
    //基于地理位置信息服务
    public final static String LBS_SERVICE = "10000002";
    //消息推送服务
    public final static String NOTIFY_SERVICE = "10000003";
    //分享服务
    public final static String SHARE_SERVICE = "10000004";
    //支付服务
    public final static String PAY_SERVICE = "10000005";
    //告警服务
    public final static String WARN_SERVICE = "10000006";
    //屏蔽服务
    public final static String SHIELD_SERVICE = "10000007";


    //叮叮点点
    public final static String C_DM_SERVICE = "20000000";
    //朋朋
    public final static String C_PP_SERVICE = "20000001";
    //小圆
    public final static String C_XY_SERVICE = "20000002";

}

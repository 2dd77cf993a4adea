/*
 * Holds the pin and mute settings shared by chat beans such as GroupInfo. The constants name the
 * values that top and mute take.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

public class ChatSettingData extends BaseBean{
    public static final int UN_TOP = 0;
    public static final int TOP = 1;
    public static final int NOTIFY_YES = 0;
    public static final int NOTIFY_NO = 1;
    public static final int NOTIFY_NO_NIGHT = 2;


    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int top;     // 置顶, 1-置顶 ， 0-不置顶
    /**
     * A new bean starts unpinned (UN_TOP) and with normal notifications (NOTIFY_YES), because both
     * fields default to 0.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int mute = 0;    // 0-正常通知, 1-不收通知, 2-晚上不收通知
}

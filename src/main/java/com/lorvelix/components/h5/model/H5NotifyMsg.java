/*
 * Pairs a stored BaseNotifyMsg with the "desc" and "show_platform" fields parsed from its JSON
 * body. fromNotifyMsg does the parsing with Gson and attaches the source row as mMsg.
 * isNeedShowMailBox reads the platform flag.
 */
package com.lorvelix.components.h5.model;

import android.text.TextUtils;

import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.common.db.data.BaseNotifyMsgWarper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.Serializable;

public class H5NotifyMsg extends BaseNotifyMsgWarper implements Serializable {

    /*H5Msg的消息体*/
    @SerializedName("desc")
    public String desc;
    @SerializedName("show_platform")
    public String showPlatform;//是否需要在信箱呈现

    /**
     * True only when show_platform is exactly "1"; null, empty or any other value such as "0"
     * gives false.
     */
    public boolean isNeedShowMailBox(){
        return !TextUtils.isEmpty(showPlatform) && showPlatform.equals("1");
    }

    public static H5NotifyMsg fromNotifyMsg(BaseNotifyMsg msg) {
        Gson gson = new Gson();
        H5NotifyMsg h5Msg = NBSGsonInstrumentation.fromJson(gson, msg.msg_body, H5NotifyMsg.class);
        // If parsing yields null, a blank instance is used, so the method never returns null and
        // the result still carries the source row.
        if (h5Msg == null) {
            h5Msg = new H5NotifyMsg();
        }
        h5Msg.mMsg = msg;
        return h5Msg;
    }

}

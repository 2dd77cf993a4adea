/*
 * Account record holding a jid, session key, password, mobile number and device id, all as default
 * EADBField columns.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

public class User extends BaseBean {

    @EADBField
    public String jid;

    @EADBField
    public String sessionKey;

    @EADBField
    public String pwd;

    @EADBField
    public String mobile;

    @EADBField
    public String deviceId;
}

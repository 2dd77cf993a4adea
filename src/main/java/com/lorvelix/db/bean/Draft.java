package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * The unsent text of one chat (mail_id and mail_type as in MailBox).
 */
public class Draft extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String mail_id;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int mail_type;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String content;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long _time;
}

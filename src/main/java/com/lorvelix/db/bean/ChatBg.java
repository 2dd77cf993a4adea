package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * The background picture of one chat; bg_owner is the jid that set it.
 */
public class ChatBg extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String chat_id;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int chat_type;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String chat_bg;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bg_owner;
}

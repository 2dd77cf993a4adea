/*
 * A database row bean for one pending receipt. Its EADBField annotations map four string fields to
 * text columns and _msgtype to an integer column, and each row holds one receipt.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * A read receipt waiting to be sent; resent after login.
 */
public class ReceiptMsg extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String _jid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String _uuid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String _content;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String _reserve;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int _msgtype;
}

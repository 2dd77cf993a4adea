/*
 * Maps one row of the stranger-greeting table: each field's EADBField annotation sets its column
 * type, Text for jid and the three extras and Integer for is_first and first_time.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * The greeting state of a stranger (first contact and its limits).
 */
public class SeduceInfo extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jid;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int is_first;

    /**
     * Declared long, yet kept in an Integer column like the int field above.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long first_time;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String extra_1;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String extra_2;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String extra_3;
}

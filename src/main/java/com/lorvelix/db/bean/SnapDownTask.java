/*
 * Stores one snap download as a row whose columns are typed through EADBField: uuid and filename
 * as Text, the message row id and the three codes as Integer.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * A snap download: type 0 one-to-one, 1 group; privacy 0/1; _state 1 pending, 2 done.
 */
public class SnapDownTask extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String uuid;

    /**
     * A long row id kept in an Integer column.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long msgrid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String filename;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int privacy;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int type;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int _state;
}

package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * A snap being viewed: started at start_time and kept for keep_time (seconds); mrid is the message's row id.
 */
public class SnapRecord extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String uuid;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long start_time;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long keep_time;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int type;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long mrid;
}

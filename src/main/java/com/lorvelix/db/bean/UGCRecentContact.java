package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * A recent receiver of a post: type 0 user, 1 group.
 */
public class UGCRecentContact extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String id;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int type;
}

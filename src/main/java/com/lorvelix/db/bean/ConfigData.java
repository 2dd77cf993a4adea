package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * One setting of the account, stored as text under its key.
 */
public class ConfigData extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String key;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String value;
}

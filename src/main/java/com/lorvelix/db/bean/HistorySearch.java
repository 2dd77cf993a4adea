/*
 * A database row bean in which each EADBField field maps to a column of the stated type.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * One entry of the search history.
 */
public class HistorySearch extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String history_id;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String content;

    /**
     * A long value kept in an Integer column.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long _time;
}

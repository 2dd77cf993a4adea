package com.lorvelix.common.db.base;

import com.lorvelix.common.db.annotate.EADBField;

import java.io.Serializable;

/**
 * Base of the stored beans: rowid is the table's "_id" primary key, set when the bean is saved.
 * Two beans are equal when they are of the same class and have the same rowid.
 */
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String _ID = "_id";

    @EADBField(fieldName = _ID, mode = EADBField.EADBFieldMode.Key)
    public long rowid;

    @Override
    public int hashCode() {
        return 31 + (int) (rowid ^ (rowid >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        return rowid == ((BaseBean) obj).rowid;
    }
}

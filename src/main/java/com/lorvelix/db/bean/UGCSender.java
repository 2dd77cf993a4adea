/*
 * Sender or recipient entry for user-generated content, kept as a bean and compared by value.
 * equals and hashCode cover the same eight fields. Instances therefore work as keys in hash-based
 * collections, as long as those fields do not change while the entry is stored.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

import java.io.Serializable;

public class UGCSender extends BaseBean implements Serializable {
    private static final long serialVersionUID = -662456570294759402L;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String uid;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String uicon;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String uname;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int utype;

    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean disable;
    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean uischecked;
    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean uisrecent;
    public boolean is_from_random;
    public String recent;
    public boolean selected;

    /**
     * disable and selected are left out, so toggling selection changes neither the hash nor
     * equality; BaseBean state is not included either.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the constants Boolean.hashCode uses for true and false.
        result = prime * result + (is_from_random ? 1231 : 1237);
        result = prime * result + ((recent == null) ? 0 : recent.hashCode());
        result = prime * result + ((uicon == null) ? 0 : uicon.hashCode());
        result = prime * result + ((uid == null) ? 0 : uid.hashCode());
        result = prime * result + (uischecked ? 1231 : 1237);
        result = prime * result + (uisrecent ? 1231 : 1237);
        result = prime * result + ((uname == null) ? 0 : uname.hashCode());
        result = prime * result + utype;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UGCSender other = (UGCSender) obj;
        if (is_from_random != other.is_from_random)
            return false;
        // Two null strings count as equal; null against a non-null value does not.
        if (recent == null) {
            if (other.recent != null)
                return false;
        } else if (!recent.equals(other.recent))
            return false;
        if (uicon == null) {
            if (other.uicon != null)
                return false;
        } else if (!uicon.equals(other.uicon))
            return false;
        if (uid == null) {
            if (other.uid != null)
                return false;
        } else if (!uid.equals(other.uid))
            return false;
        if (uischecked != other.uischecked)
            return false;
        if (uisrecent != other.uisrecent)
            return false;
        if (uname == null) {
            if (other.uname != null)
                return false;
        } else if (!uname.equals(other.uname))
            return false;
        if (utype != other.utype)
            return false;
        return true;
    }

}

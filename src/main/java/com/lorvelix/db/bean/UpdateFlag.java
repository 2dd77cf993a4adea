/*
 * Per-jid sync flags for info and buddies, with jid marked Unique and both flags starting at 0.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

public class UpdateFlag extends BaseBean {

    @EADBField(mode = EADBField.EADBFieldMode.Unique)
    public String jid;

    @EADBField
    public int info_sync=0;

    @EADBField
    public int buddy_sync=0;
}

/*
 * Keeps one publishing job as a table row whose columns are typed by EADBField annotations: the
 * job id, url, receiver lists, tags and texts as Text, and jstate, clientid, job_type, publicalbum
 * and readdestroy as Integer.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * A post being published (jstate 5: failed); jids and gids are JSON arrays.
 */
public class UGCJob extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jobid;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int jstate;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String url;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int clientid;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int job_type;

    /**
     * Held as JSON array text, so readers must parse it before use; gids below has the same form.
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jids;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gids;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String tags;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String ugc_text;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String img_comment;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int publicalbum;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int readdestroy;
}

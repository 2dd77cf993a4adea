/*
 * Records one file upload as a table row: the name, type, checksum, content type, source path and
 * receiver lists are Text columns, and status is the only Integer column.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * A file upload and its state (TransferState code).
 */
public class UploadSession extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String filename;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String file_type;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int status;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String checksum;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String content_type;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String source_path;

    /**
     * jids and gids are single Text values, so several receivers must be joined into one string.
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jids;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gids;
}

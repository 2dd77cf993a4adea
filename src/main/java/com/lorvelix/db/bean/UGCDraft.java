/*
 * Saves one media draft as a table row; each field's EADBField annotation sets its column type,
 * Text for the paths, filter names and extras, Integer for face_filter, save_time and type.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * A saved video or photo draft; save_time in milliseconds.
 */
public class UGCDraft extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String path;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String thumbnal_path;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String eidt_path;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String filter;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String senceFilter;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int face_filter;

    /**
     * Declared long so a millisecond count fits, and stored in an Integer column.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long save_time;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int type;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String extra;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String puzzle_story;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String music_extra;
}

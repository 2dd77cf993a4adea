/*
 * Keeps one comment per tag in a table created on demand: each static call runs the create-table
 * SQL first, then reads or writes by tag_id. saveOrUpdate looks up the tag_id and updates the
 * found row, or else inserts the object as a new row.
 */
package com.lorvelix.db.model;

import android.content.ContentValues;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;

/**
 * The description the current user wrote for one of the tags: one row per tag_id.
 */
public class TagComment extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.Unique)
    public int tag_id;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String comment;

    public TagComment() {
    }

    public TagComment(int tagId, String comment) {
        this.tag_id = tagId;
        this.comment = comment;
    }

    /**
     * Runs before every query or write, so the table exists even on first use.
     */
    private static void createTable() {
        IMDBHelper.getInstance().execSQL(SqlBuilder.getCreateTableSql(TagComment.class));
    }

    public static void saveOrUpdate(TagComment tag) {
        createTable();
        if (queryTagById(tag.tag_id) != null) {
            ContentValues values = SqlBuilder.getContentValuesByObj(tag);
            // Removing _id keeps the stored row's id when the other columns are overwritten.
            values.remove("_id");
            IMDBHelper.getInstance().update(TagComment.class.getSimpleName(), values, "tag_id=?",
                    new String[]{String.valueOf(tag.tag_id)});
        } else {
            IMDBHelper.getInstance().saveBindId(tag);
        }
    }

    public static TagComment queryTagById(int tagId) {
        createTable();
        return IMDBHelper.getInstance().queryTopOne(TagComment.class, "tag_id=?", new String[]{String.valueOf(tagId)});
    }
}

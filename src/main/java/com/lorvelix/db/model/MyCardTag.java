/*
 * Stores the user's card tags in a table created on demand: both static methods first run the
 * create-table SQL built from this class, then look rows up by tag_id. saveOrUpdate checks for an
 * existing row of that tag_id and either updates it in place or inserts a new one, so tag_id stays
 * the key.
 */
package com.lorvelix.db.model;

import android.content.ContentValues;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.common.db.base.SqlBuilder;
import com.lorvelix.db.IMDBHelper;

/**
 * A tag the current user has put on one of the cards of the profile: root_tag_id names the card
 * (its category), tag_id the tag. One row per tag_id.
 */
public class MyCardTag extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int root_tag_id;

    /**
     * Unique mode matches the one-row-per-tag_id rule that saveOrUpdate keeps by updating rather
     * than inserting a second row.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.Unique)
    public int tag_id;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String tag_name;

    public MyCardTag() {
    }

    public MyCardTag(int rootTagId, int tagId, String tagName) {
        this.root_tag_id = rootTagId;
        this.tag_id = tagId;
        this.tag_name = tagName;
    }

    private static void createTable() {
        IMDBHelper.getInstance().execSQL(SqlBuilder.getCreateTableSql(MyCardTag.class));
    }

    public static void saveOrUpdate(MyCardTag tag) {
        createTable();
        if (queryTagById(tag.tag_id) != null) {
            ContentValues values = SqlBuilder.getContentValuesByObj(tag);
            // _id is dropped so the update never rewrites the stored row's own id.
            values.remove("_id");
            IMDBHelper.getInstance().update(MyCardTag.class.getSimpleName(), values, "tag_id=?",
                    new String[]{String.valueOf(tag.tag_id)});
        } else {
            IMDBHelper.getInstance().saveBindId(tag);
        }
    }

    public static MyCardTag queryTagById(int tagId) {
        createTable();
        return IMDBHelper.getInstance().queryTopOne(MyCardTag.class, "tag_id=?", new String[]{String.valueOf(tagId)});
    }
}

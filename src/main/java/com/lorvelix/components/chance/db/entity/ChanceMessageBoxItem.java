/*
 * One conversation entry mapped by EADBField annotations and keyed by _id in rowid. It holds a jid
 * with content, direction, stat, time and message type, plus a title, icon paths and a message
 * count.
 */
package com.lorvelix.components.chance.db.entity;

import android.graphics.Bitmap;

import com.lorvelix.common.db.annotate.EADBField;

import java.lang.ref.WeakReference;

public class ChanceMessageBoxItem {
    public static final String _ID = "_id";

    @EADBField(fieldName = _ID, mode = EADBField.EADBFieldMode.Key)
    public long rowid;

    @EADBField(type = EADBField.EADBFieldType.Text, mode = EADBField.EADBFieldMode.NotNull)
    public String jid;

    @EADBField(type = EADBField.EADBFieldType.Text, mode = EADBField.EADBFieldMode.NotNull)
    public String content;

    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public int direct;

    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public int stat;

    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public long _time;

    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public int msgtype;

    @EADBField(type = EADBField.EADBFieldType.Text, mode = EADBField.EADBFieldMode.NotNull)
    public String title;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String icon;

    @EADBField(type = EADBField.EADBFieldType.Text, mode = EADBField.EADBFieldMode.Default)
    public String local_icon;

    /**
     * Not annotated, so it is kept only in memory. The weak reference lets the bitmap be
     * collected, so get() may return null.
     */
    public WeakReference<Bitmap> mAvatarCache;

    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public int msg_count = 0;

    @EADBField(type =  EADBField.EADBFieldType.Text, mode = EADBField.EADBFieldMode.Default)
    public String extra;

    @EADBField(mode = EADBField.EADBFieldMode.Default)
    public String schema;
}

/*
 * Holds the drift-bottle settings: the drift quota and its cap, the like counter, share options
 * and the day on which they were last refreshed. The day is kept as a formatted date string in
 * update_date. isTodayUpdate compares that string with today's, updateDateForToday stamps it, and
 * resetDefault restores the quota counters and stamps it in one step, so a caller can spot a new
 * day and reset.
 */
package com.lorvelix.components.drift.db.entity;

import android.annotation.SuppressLint;

import com.lorvelix.common.db.annotate.EADBField;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 漂流瓶设置
 */
public class DriftSetting {
    /**
     * The table name is the simple class name, "DriftSetting".
     */
    public static final String TABLE_NAME = DriftSetting.class.getSimpleName();
    public static final String _ID = "_id";

    @EADBField(fieldName = _ID, mode = EADBField.EADBFieldMode.Key)
    public long rowid;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int driftnum;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int driftmaxnum=50;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int driftdefaultnum=5;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int drift_reply_addnum = 3;

    /**
     * Volatile, so a write on one thread is seen by readers on others, though a read-modify-write
     * such as likenum++ is still two separate steps.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public volatile int likenum = 1;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int likemaxnum=20;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int local_remain_seconds = 1800;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int share_switch=1;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int share_addnum=50;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String share_intro="你玩过漂流瓶吗？";

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String share_link="http://share.example/web/share/adrift";

    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean hasNewMsg = false;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int use_filter = 1;

    public boolean isTodayUpdate() {
        // Compares date strings, so it is true only within the same calendar day in the default
        // time zone. A null update_date makes String.compareTo throw.
        return sDateFormat.format(new Date()).compareTo(update_date)==0;
    }

    public void updateDateForToday() {
        update_date = sDateFormat.format(new Date());
    }

    /**
     * Resets only the drift counters and likenum. drift_reply_addnum, likemaxnum and the share and
     * filter fields keep their values.
     */
    public void resetDefault(){
        driftnum = 0;
        driftmaxnum=50;
        driftdefaultnum=5;
        likenum = 1;
        update_date = sDateFormat.format(new Date());
    }

    private static String TODAY_TIME_FORMAT="yyyy年MM月dd日";
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sDateFormat = new SimpleDateFormat(TODAY_TIME_FORMAT);

    /**
     * 最后一次更新时间
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String update_date = sDateFormat.format(new Date());//默认当前时间
}

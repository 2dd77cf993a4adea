/*
 * Saves UGCDraft rows built from loose arguments and keeps the id saveBindId returns in
 * draft.rowid. Drafts are selected or deleted by save_time relative to one day before now
 * (24*3600*1000 = 86,400,000 ms). save_time is compared in milliseconds against
 * System.currentTimeMillis, so callers must pass millisecond times. getDrafts instead uses a fixed
 * cutoff one day before V3_2_TIME, independent of the current clock.
 */
package com.lorvelix.db.dao;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.utils.Logger;

import java.util.List;

public class UGCDraftDAO {


    /**
     * A fixed millisecond timestamp that only getDrafts uses as its cutoff base.
     */
    private static final long V3_2_TIME=1471932963829L;


    private static final String TABLE_NAME = UGCDraft.class.getSimpleName();

    /**
     * Copies every argument into a new draft and inserts it. Nothing checks for an existing draft,
     * so each call adds a row.
     */
    public static UGCDraft save(String path, String thumbnal_path, String eidt_path, String filter, String senceFilter, int face_filter, long save_time, int type, String extra, String puzzle_story, String music_extra) {
        UGCDraft draft = new UGCDraft();
        draft.path = path;
        draft.thumbnal_path = thumbnal_path;
        draft.type = type;
        draft.save_time = save_time;
        draft.eidt_path = eidt_path;
        draft.filter = filter;
        draft.senceFilter = senceFilter;
        draft.face_filter = face_filter;
        draft.extra = extra;
        draft.music_extra = music_extra;
        draft.puzzle_story = puzzle_story;
        draft.rowid = IMDBHelper.getInstance().saveBindId(draft);
        return draft;
    }

    /**
     * This short form sets only path, thumbnal_path, type and save_time; the filter, extra, puzzle
     * and music fields keep UGCDraft's defaults.
     */
    public static UGCDraft save(String path, String thumbnal_path, long save_time, int type) {
        UGCDraft draft = new UGCDraft();
        draft.path = path;
        draft.thumbnal_path = thumbnal_path;
        draft.type = type;
        draft.save_time = save_time;
        draft.rowid = IMDBHelper.getInstance().saveBindId(draft);
        return draft;
    }

    public static boolean deleteAll() {
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME,null,null);
        return rows>0?true:false;
    }

    public static boolean deleteByRid(long rid) {
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME,"_id=?",new String[]{rid+""});
        return rows>0?true:false;
    }

    public static boolean deleteOldDraft() {
        // Deletes drafts saved more than one day ago. For example, a current time of 100,000,000
        // gives a cutoff of 13,600,000, so save_time 13,599,999 is deleted and 13,600,000 stays.
        long oldTime = System.currentTimeMillis()-24*3600*1000;
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME,"save_time<?", new String[]{oldTime+""});
        return rows>0?true:false;
    }

    public static List<UGCDraft> getNearDraft() {
        long oldTime = System.currentTimeMillis()-24*3600*1000;
        // At the same instant this selects exactly the drafts deleteOldDraft would keep, newest
        // first.
        return IMDBHelper.getInstance().queryAll(UGCDraft.class,"save_time>=?",new String[]{oldTime+""},"save_time desc",null);
    }


    public static List<UGCDraft> getDrafts() {
        return IMDBHelper.getInstance().queryAll(UGCDraft.class,"save_time>=?",new String[]{(V3_2_TIME-24*3600*1000)+""},"save_time desc",null);
    }



    public static boolean delete(UGCDraft draft) {
        int rows = IMDBHelper.getInstance().delete(TABLE_NAME,"_id=?",new String[]{draft.rowid+""});
        return rows>0?true:false;
    }

    /**
     * Any exception from the count is logged and reported as false.
     */
    public static boolean hasDraft() {
        boolean hasDraft = false;
        try {
            long oldTime = System.currentTimeMillis()-24*3600*1000;
            long count = IMDBHelper.getInstance().queryCount(TABLE_NAME,"save_time>=?",new String[]{oldTime + ""});
            hasDraft = count > 0;
        } catch (Exception e) {
            Logger.e(e);
        }

        return hasDraft;
    }
}

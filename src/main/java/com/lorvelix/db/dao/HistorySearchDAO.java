/*
 * Keeps a short list of past searches, one row per history_id. saveOrUpdate first trims the table
 * when it holds more than ten rows, removing the row with the oldest _time. It then inserts the
 * new entry or rewrites the matching row. Deletion goes by content text, not by id.
 */
package com.lorvelix.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.HistorySearch;

import java.util.List;

public class HistorySearchDAO {

	/**
	 * SQLite matches table names without regard to case, so this name and the literal in
	 * queryallCount refer to the same table.
	 */
	private static final String TABLE_NAME = HistorySearch.class.getSimpleName();

	public static long saveOrUpdate(HistorySearch historySearch) {
		if(historySearch == null) return -1;
		long result = 0;
		HistorySearch h_search = queryByIdType(historySearch.history_id);
		// With 11 rows, the last element of the newest-first list is the oldest. It is deleted by
		// content, which removes every row with that text. The insert then brings the table back
		// to 11 rows.
		if(queryallCount()>10){
			List<HistorySearch> deletearr = queryallBytime();
			HistorySearch deleteSearch = deletearr.get(deletearr.size()-1);
			deleteByIdType(deleteSearch.content);
			// Looked up again because the trimmed row may be the one being saved.
			h_search = queryByIdType(historySearch.history_id);
		}
		if (h_search == null) {
			result = IMDBHelper.getInstance().saveBindId(historySearch);
		} else {
			update(historySearch);
			result = h_search.rowid;
		}
		return result;
	}
	
	/**
	 * Only content and _time are rewritten; history_id selects the row.
	 */
	private static boolean update(HistorySearch historysearch) {
		boolean result = false;
		ContentValues cv = new ContentValues();
		cv.put("content", historysearch.content);
		cv.put("_time", historysearch._time);
		int row = IMDBHelper.getInstance().update(
				TABLE_NAME, cv,
				"history_id=? ",
				new String[] { historysearch.history_id });
		
		if (row > 0) result = true;
		return result;
	}


	public static HistorySearch queryByIdType(String user) {
		return IMDBHelper.getInstance().queryTopOne(HistorySearch.class,
				"history_id=? ",
				new String[] { user });
	}
	
	public static boolean deleteByIdType(String iduser) {
		boolean result = false;
		int row = IMDBHelper.getInstance().delete(TABLE_NAME,
				"content=? ",
				new String[] { iduser });
		if (row > 0) result = true;
		return result;
	}
	
	public static boolean deleteALL() {
		boolean result = false;
		int row = IMDBHelper.getInstance().delete(TABLE_NAME,null,null);
		if (row > 0) result = true;
		return result;
	}

	public static List<HistorySearch> queryallBytime() {
		return IMDBHelper.getInstance().queryAll(HistorySearch.class, null, null,
				"_time desc", null);
	}

	/**
	 * Counts by loading every row, not with a count query.
	 */
	public static int queryallCount() {
		Cursor mCursor = IMDBHelper.getInstance().rawQuery(
				"select * from historysearch ", null);

		int count = mCursor.getCount();
		mCursor.close();
		return count;
	}

}

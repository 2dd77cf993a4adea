/*
 * Row type for a favourited magic template: rowid is the key column stored as _id, magic_info is a
 * text column, and magicId is an integer column that MagicFavoriteDAO uses to detect duplicates.
 */
package com.lorvelix.components.changeface.db.bean;

import com.lorvelix.common.db.annotate.EADBField;

public class MagicFavorite{

	public static final String _ID = "_id";
	public static final String TABLE_NAME = MagicFavorite.class.getSimpleName();
	
	@EADBField(mode = EADBField.EADBFieldMode.Key, fieldName = _ID)
	public long rowid;
	@EADBField(type = EADBField.EADBFieldType.Text)
	public String magic_info;
	@EADBField(type = EADBField.EADBFieldType.Integer)
	public int magicId;
	
	@Override
	public String toString() {
		return "MagicFavorite [rowid=" + rowid + ", magic_info=" + magic_info
				+ ", magicId=" + magicId + "]";
	}

}

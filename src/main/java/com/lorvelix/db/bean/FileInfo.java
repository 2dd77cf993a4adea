/*
 * Records a file path, marked unique, together with a usetimes count, described through EADBField
 * annotations.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

public class FileInfo extends BaseBean{
	private static final long serialVersionUID = -6314657590815876467L;

	public static final String TABLE_NAME = FileInfo.class.getSimpleName();

	@EADBField(mode = {EADBField.EADBFieldMode.Unique}, type = EADBField.EADBFieldType.Text)
	public String path;
	/**
	 * usetimes is 0 on a new bean until a count is set.
	 */
	@EADBField(type = EADBField.EADBFieldType.Integer)
	public int usetimes;

}

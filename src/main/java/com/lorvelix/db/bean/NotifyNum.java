package com.lorvelix.db.bean;

import com.lorvelix.common.db.base.BaseBean;

/**
 * A table the database keeps from earlier versions; it holds only its row ids.
 */
public class NotifyNum extends BaseBean {
}

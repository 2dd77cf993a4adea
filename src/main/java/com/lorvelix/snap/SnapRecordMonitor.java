package com.lorvelix.snap;

import com.lorvelix.db.bean.SnapRecord;
import com.lorvelix.db.dao.SnapRecordDAO;

/**
 * Forgets the view records of snaps whose time is up, so they are not resumed.
 */
public class SnapRecordMonitor {

    private static SnapRecordMonitor instance;

    public static synchronized SnapRecordMonitor getInstance() {
        if (instance == null) {
            instance = new SnapRecordMonitor();
        }
        return instance;
    }

    /**
     * Drops the stored records whose keep time has passed since they were opened.
     */
    public void refresh() {
        long now = System.currentTimeMillis() / 1000L;
        for (SnapRecord record : SnapRecordDAO.queryAll()) {
            if (record.start_time + record.keep_time <= now) {
                SnapRecordDAO.delByUUID(record.uuid);
            }
        }
        SnapRecordManager.getInstance().loadRecords(SnapRecordDAO.queryAll());
    }
}

package com.lorvelix.snap;

import com.lorvelix.db.bean.SnapDownTask;
import com.lorvelix.db.bean.SnapRecord;
import com.lorvelix.db.dao.SnapDownTaskDAO;
import com.lorvelix.db.dao.SnapRecordDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The snaps being viewed (a record: when viewing started and how long the snap may be kept) and
 * the snaps being downloaded (a task and its state), by uuid; both kept in memory and stored.
 */
public class SnapRecordManager {

    private static SnapRecordManager instance;

    private final Map<String, SnapRecord> records = new HashMap<>();
    private final Map<String, SnapDownTask> tasks = new HashMap<>();

    public static synchronized SnapRecordManager getInstance() {
        if (instance == null) {
            instance = new SnapRecordManager();
        }
        return instance;
    }

    public synchronized SnapRecord getRecord(String uuid) {
        return records.get(uuid);
    }

    public synchronized void insert(SnapRecord record) {
        records.put(record.uuid, record);
        SnapRecordDAO.saveOrUpdate(record);
    }

    /**
     * Takes the stored records (at login).
     */
    public synchronized void loadRecords(List<SnapRecord> stored) {
        records.clear();
        if (stored != null) {
            for (SnapRecord record : stored) {
                records.put(record.uuid, record);
            }
        }
    }

    public synchronized void addTask(SnapDownTask task) {
        tasks.put(task.uuid, task);
        SnapDownTaskDAO.insert(task);
    }

    public synchronized void removeTask(String uuid) {
        tasks.remove(uuid);
        SnapDownTaskDAO.delByUUID(uuid);
    }

    public synchronized void updateTaskState(String uuid, int state) {
        SnapDownTask task = tasks.get(uuid);
        if (task != null) {
            task._state = state;
        }
        SnapDownTaskDAO.updateState(uuid, state);
    }
}

package com.lorvelix.db.model;

import com.lorvelix.db.bean.CacheTable;
import com.lorvelix.db.dao.CacheTableDAO;
import com.lorvelix.entity.interact.CustomActionModel;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * One of my own funny actions kept on the phone (its old table is gone): the actions are kept,
 * newest first, as one {list: [...]} entry of the cache table, so the action list shows before
 * the server answers.
 */
public class DotaCache {
    static final String KEY = "cache.funny.dota.KEY";

    public String dotaid;
    public String msg;
    public String msg2;
    public String ctime;
    public String mtime;

    /** The kept actions as the server sends them ({list: [...]}), or null when none is kept. */
    public static synchronized String queryAll() {
        return CacheTableDAO.queryValue(KEY);
    }

    /** Puts cache first, in place of a kept action of the same id. */
    public static synchronized void insert(DotaCache cache) {
        CustomActionModel model = read();
        remove(model, cache.dotaid);
        CustomActionModel.ActionEntity entity = new CustomActionModel.ActionEntity();
        entity.dotaid = cache.dotaid;
        entity.msg = cache.msg;
        entity.msg2 = cache.msg2;
        entity.ctime = cache.ctime;
        entity.mtime = cache.mtime;
        model.list.addFirst(entity);
        write(model);
    }

    /** New texts for the kept action of cache's id. */
    public static synchronized void update(DotaCache cache) {
        CustomActionModel model = read();
        for (CustomActionModel.ActionEntity entity : model.list) {
            if (entity.dotaid != null && entity.dotaid.equals(cache.dotaid)) {
                entity.msg = cache.msg;
                entity.msg2 = cache.msg2;
            }
        }
        write(model);
    }

    public static synchronized void deleteCacheByDotaid(String dotaid) {
        CustomActionModel model = read();
        remove(model, dotaid);
        write(model);
    }

    private static void remove(CustomActionModel model, String dotaid) {
        for (Iterator<CustomActionModel.ActionEntity> it = model.list.iterator(); it.hasNext(); ) {
            String id = it.next().dotaid;
            if (id != null && id.equals(dotaid)) {
                it.remove();
            }
        }
    }

    private static CustomActionModel read() {
        String json = queryAll();
        CustomActionModel model = json == null ? null : new Gson().fromJson(json, CustomActionModel.class);
        if (model == null) {
            model = new CustomActionModel();
        }
        if (model.list == null) {
            model.list = new LinkedList<CustomActionModel.ActionEntity>();
        }
        return model;
    }

    private static void write(CustomActionModel model) {
        CacheTable table = new CacheTable();
        table.key = KEY;
        table.value = new Gson().toJson(model);
        CacheTableDAO.saveOrUpdate(table);
    }
}

package com.lorvelix.ui.fragment;

import com.lorvelix.db.model.DotaCache;
import com.lorvelix.entity.interact.CustomActionModel;

import java.util.Iterator;

/**
 * Keeps the server's list of my funny actions on the phone, in its order (each action in place of
 * the kept one of the same id).
 */
class ModelMergeThread extends Thread {
    final FunnyCustomFragment owner;
    final CustomActionModel model;

    ModelMergeThread(FunnyCustomFragment owner, CustomActionModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        for (Iterator<CustomActionModel.ActionEntity> it = model.list.descendingIterator(); it.hasNext(); ) {
            CustomActionModel.ActionEntity entity = it.next();
            if (entity.dotaid == null) {
                continue;
            }
            DotaCache cache = new DotaCache();
            cache.dotaid = entity.dotaid;
            cache.msg = entity.msg;
            cache.msg2 = entity.msg2;
            cache.ctime = entity.ctime;
            cache.mtime = entity.mtime;
            DotaCache.insert(cache);
        }
    }
}

/*
 * FavoriteClickListener starts this task on each tap of the favorite action. The database write
 * and the flag flip happen together under a lock on that listener, and the icon update reads a
 * private copy of the result.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.utils.Logger;

import com.lorvelix.components.changeface.db.bean.MagicFavorite;
import com.lorvelix.components.changeface.db.dao.MagicFavoriteDAO;
import com.lorvelix.components.changeface.network.http.data.response.Magic;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.qdapp.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * Toggles the favorite for the current magic. run changes the database according to the current
 * mIsFav and inverts mIsFav; onPostRun then updates the icon.
 */
class FavoriteToggleTask extends BackgroundTask {
    final FavoriteClickListener parent;
    private boolean nowFav;

    FavoriteToggleTask(FavoriteClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void run() {
        // Locking on the shared listener makes overlapping toggles from repeated taps run one at a
        // time, so each one sees the flag the previous one left and its delete or insert matches
        // that flag.
        synchronized (parent) {
            if (parent.activity.mCurMagic.mIsFav) {
                MagicFavoriteDAO.deleteMagicFavoriteByMagicId(parent.activity.mCurMagic.id);
            } else {
                Logger.log(TAG, "insert  >>> ");
                MagicFavorite magicFavorite = new MagicFavorite();
                magicFavorite.magicId = parent.activity.mCurMagic.id;
                Gson gson = new GsonBuilder().create();
                Magic magic = parent.activity.mCurMagic;
                // The stored record holds the whole Magic serialised to JSON through Gson,
                // alongside its id.
                magicFavorite.magic_info = NBSGsonInstrumentation.toJson(gson, magic);
                MagicFavoriteDAO.save(magicFavorite);
            }
            parent.activity.mCurMagic.mIsFav = !parent.activity.mCurMagic.mIsFav;
            // The flag is copied while the lock is still held, so onPostRun shows this toggle's
            // result even if another toggle changes mIsFav afterwards.
            nowFav = parent.activity.mCurMagic.mIsFav;
        }
    }

    @Override
    protected void onPostRun() {
        // nowFav is the state that run stored after its toggle.
        if (!nowFav) {
            parent.activity.mBtnFav.setImageResource(R.drawable.hundred_btn_unfav);
        } else {
            parent.activity.mBtnFav.setImageResource(R.drawable.hundred_btn_faved);
        }
    }
}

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
 * mIsFav; onPostRun then inverts mIsFav and the icon.
 */
class FavoriteToggleTask extends BackgroundTask {
    final FavoriteClickListener parent;

    FavoriteToggleTask(FavoriteClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void run() {
        // mIsFav still holds the old state here, so true deletes the row and false inserts one.
        if (parent.activity.mCurMagic.mIsFav) {
            MagicFavoriteDAO.deleteMagicFavoriteByMagicId(parent.activity.mCurMagic.id);
        } else {
            Logger.log(TAG, "insert  >>> ");
            MagicFavorite magicFavorite = new MagicFavorite();
            magicFavorite.magicId = parent.activity.mCurMagic.id;
            Gson gson = new GsonBuilder().create();
            Magic magic = parent.activity.mCurMagic;
            // The whole Magic is saved as JSON, so the entry keeps its full info beside the id.
            magicFavorite.magic_info = NBSGsonInstrumentation.toJson(gson, magic);
            MagicFavoriteDAO.save(magicFavorite);
        }
    }

    @Override
    protected void onPostRun() {
        // This is still the pre-toggle value, since run never changes mIsFav.
        if (parent.activity.mCurMagic.mIsFav) {
            parent.activity.mCurMagic.mIsFav = false;
            parent.activity.mBtnFav.setImageResource(R.drawable.hundred_btn_unfav);
        } else {
            parent.activity.mCurMagic.mIsFav = true;
            parent.activity.mBtnFav.setImageResource(R.drawable.hundred_btn_faved);
        }
    }
}

package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.components.changeface.db.bean.MagicFavorite;
import com.lorvelix.components.changeface.db.dao.MagicFavoriteDAO;
import com.lorvelix.task.BackgroundTask;

import java.util.List;

/**
 * Counts the saved MagicFavorite rows off the main path and then pushes the count from the
 * activity's mFavoritesCount into its adapter in onPostRun. A null query result keeps the previous
 * count, which is still pushed.
 */
class FavoritesCountTask extends BackgroundTask {


    final HundredChangeActivity activity;

    FavoritesCountTask(HundredChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        List<MagicFavorite> queryAllMagicFavorites = MagicFavoriteDAO.queryAllMagicFavorites();
        if (queryAllMagicFavorites != null) {
            activity.mFavoritesCount = queryAllMagicFavorites.size();
        }
    }

    @Override
    protected void onPostRun() {
        // Without an adapter the count stays only in the activity field.
        if (activity.mAdapter != null)
            activity.mAdapter.updateFavoritesCount(activity.mFavoritesCount);
    }
}

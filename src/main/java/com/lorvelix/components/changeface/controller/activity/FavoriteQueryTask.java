/*
 * Looks up whether the current magic is stored as a favorite and shows the favorite button with
 * the matching icon. run queries the DAO by magic id in the background, and onPostRun sets mIsFav
 * from whether a record came back, then makes mBtnFav visible.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.components.changeface.db.bean.MagicFavorite;
import com.lorvelix.components.changeface.db.dao.MagicFavoriteDAO;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class FavoriteQueryTask extends BackgroundTask {
    MagicFavorite queryResult;
    final StopRippleRunnable parent;

    FavoriteQueryTask(StopRippleRunnable parent) {
        this.parent = parent;
    }

    @Override
    protected void run() {
        queryResult = MagicFavoriteDAO.queryByMagicId(parent.activity.mCurMagic.id);
    }

    @Override
    protected void onPostRun() {
        // A null result counts as not favorited.
        if (queryResult != null) {
            parent.activity.mCurMagic.mIsFav = true;
            parent.activity.mBtnFav.setImageResource(R.drawable.hundred_btn_faved);
        } else {
            parent.activity.mCurMagic.mIsFav = false;
            parent.activity.mBtnFav.setImageResource(R.drawable.hundred_btn_unfav);
        }
        ViewVisibilityUtils.show(parent.activity.mBtnFav);
    }
}

/*
 * Loads saved favorites for FaceCommonActivity. run reads every MagicFavorite row, parses its
 * magic_info JSON into a Magic with the task's Gson and collects the results in mMagics. onPostRun
 * shows the right button and hands the list to mCommonAdapter only when the list is non-empty.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.components.changeface.db.bean.MagicFavorite;
import com.lorvelix.components.changeface.db.dao.MagicFavoriteDAO;
import com.lorvelix.components.changeface.network.http.data.response.Magic;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.List;

class FavoritesLoadTask extends BackgroundTask
{

    final FaceCommonActivity activity;

    protected void run()
    {
        for(MagicFavorite mf : MagicFavoriteDAO.queryAllMagicFavorites())
        {
            Gson gson = this.gson;
            // Because gson is a non-null Gson, parsing goes through
            // NBSGsonInstrumentation.fromJson.
            mMagics.add(!(gson instanceof Gson) ? gson.fromJson(mf.magic_info, Magic.class) : NBSGsonInstrumentation.fromJson(gson, mf.magic_info, Magic.class));
        }

    }

    protected void onPostRun()
    {
        Logger.log(TAG, "magic size >>> " + mMagics);
        // An empty list leaves both the button and the adapter untouched.
        if(!mMagics.isEmpty())
        {
            activity.showRightBtn(mMagics);
            activity.mCommonAdapter.setData(mMagics);
        }
    }

    List mMagics;
    Gson gson;

    FavoritesLoadTask(FaceCommonActivity activity)
    {
        super();
        this.activity = activity;
        // Both fields are filled here, before run adds to the list.
        mMagics = new ArrayList();
        gson = (new GsonBuilder()).create();
    }
}

/*
 * Click handler for the result screen: send calls send(false), the right action toggles the
 * favorite of the current magic on a background task, and change calls the activity's change.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.utils.Logger;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FavoriteClickListener implements View.OnClickListener {
    final MagicActivity activity;

    FavoriteClickListener(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_send:
                activity.send(false);
                break;
            case R.id.action_right:
                Logger.log(activity.TAG, "isFav >>> " + activity.mCurMagic.mIsFav);
                // The toggle task reads mIsFav again when it runs, so the value logged here can be
                // out of date if an earlier toggle finishes first.
                new FavoriteToggleTask(this).start();
                break;
            case R.id.btn_change:
                activity.change();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

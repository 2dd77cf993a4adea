/*
 * Routes clicks on FaceEntranceActivity's entry tiles. The close action finishes the activity, and
 * MainActivity is started with 0 for the double tile and 2 for the superstar tile. The friend,
 * movie and hundred-change tiles open their own activities, and unknown ids do nothing. Each click
 * is wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FaceEntranceClickListener implements android.view.View.OnClickListener {

    final FaceEntranceActivity activity;

    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch(v.getId())
        {
            case R.id.action_close:
                activity.finish();
                break;
            case R.id.layout_double:
                MainActivity.start(activity, 0);
                break;
            case R.id.layout_friend:
                FriendSelectActivity.start(activity);
                break;
            case R.id.layout_superstar:
                MainActivity.start(activity, 2);
                break;
            case R.id.layout_movie:
                MovieSelectActivity.start(activity);
                break;
            case R.id.layout_hundred_change:
                HundredChangeActivity.start(activity);
                break;
            default:
                break;
        }
        // Every path through the switch reaches this exit, including the one that calls finish, so
        // it always pairs with the enter call.
        NBSEventTraceEngine.onClickEventExit();
    }

    FaceEntranceClickListener(FaceEntranceActivity activity)
    {
        super();
        this.activity = activity;
    }
}

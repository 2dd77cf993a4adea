/*
 * Click listener on the entrance screen that opens LoginActivity for a result and slides it in.
 * The entrance screen's own intent extras are copied onto the new intent, and the body sits
 * between the trace enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenLoginClickListener implements View.OnClickListener {
    final SDKEntranceActivity activity;

    OpenLoginClickListener(SDKEntranceActivity sDKEntranceActivity) {
        this.activity = sDKEntranceActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtras(this.activity.getIntent());
        // Request code 0; the result comes back to SDKEntranceActivity's onActivityResult.
        this.activity.startActivityForResult(intent, 0);
        this.activity.overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
        NBSEventTraceEngine.onClickEventExit();
    }
}

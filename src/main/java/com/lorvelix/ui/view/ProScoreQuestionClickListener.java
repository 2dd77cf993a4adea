/*
 * Click handler that opens SettingProvisionActivity to show a fixed web page, handing it a page
 * type and the page address as intent extras.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.SettingProvisionActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class ProScoreQuestionClickListener implements View.OnClickListener {
    final Context ctx;

    ProScoreQuestionClickListener(Context context) {
        this.ctx = context;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler, so any new work belongs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No new-task flag is set, so ctx must be an Activity context.
        Intent intent = new Intent(this.ctx, SettingProvisionActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("url", "http://app.example/score.html");
        this.ctx.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}

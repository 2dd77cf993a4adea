/*
 * Click listener that opens SettingProvisionActivity from the filter menu's context, with extras
 * "type" set to 4 and "url" set to a fixed page address. The launch happens between the trace
 * engine's enter and exit hooks, and the same context is used to build and start the intent.
 */
package com.lorvelix.ui.controller;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.SettingProvisionActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ScoreClickListener implements View.OnClickListener {
    final CameraFilterMenu owner;

    ScoreClickListener(CameraFilterMenu cameraFilterMenu) {
        this.owner = cameraFilterMenu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(this.owner.getContext2(), SettingProvisionActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("url", "http://app.example/getscore.html");
        this.owner.getContext2().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Builds an intent for SettingProvisionActivity with a type of 4 and a page address, and starts it
 * from the preview activity's context when the get-score button is clicked.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.SettingProvisionActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Get-score button of the score-lock dialog: opens the page on how to earn score.
 */
class GetScoreClickListener
        implements View.OnClickListener
{
    final MoviePreviewActivity activity;

    GetScoreClickListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        Intent intent = new Intent(this.activity.getContext(), SettingProvisionActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("url", "http://app.example/getscore.html");
        // The score-lock dialog is not dismissed here, so it stays open underneath the started
        // screen.
        this.activity.getContext().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}

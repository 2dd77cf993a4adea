/*
 * An image span whose tap opens SettingProvisionActivity with a fixed type and URL, bracketing the
 * launch between NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvelix.ui.activity.SettingProvisionActivity;
import com.lorvelix.ui.view.clickImagespan.ClickableImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class InviteHelpImageSpan extends ClickableImageSpan {
    /**
     * Kept for the span's lifetime; it is both the intent's source and the launcher.
     */
    final Context ctx;

    InviteHelpImageSpan(Drawable drawable, int imageAlignBottom, Context context) {
        super(drawable, imageAlignBottom);
        this.ctx = context;
    }

    @Override
    public void onClick(View view) {
        // The enter call comes before any click work and pairs with the exit call after the
        // launch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No new-task flag is set, so ctx must be an Activity context for startActivity to
        // succeed.
        Intent intent = new Intent(this.ctx, SettingProvisionActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("url", "http://app.example/score.html");
        this.ctx.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Clickable help icon at the end of a group score-wallpaper message. Tapping it launches
 * SettingProvisionActivity with type 4 and a fixed page address through the holder's Context, then
 * sets the right-in and left-out transition; it matches ChatScoreRuleSpan except for where it is
 * used.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.SettingProvisionActivity;
import com.lorvelix.ui.view.clickImagespan.ClickableImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupScoreRuleSpan extends ClickableImageSpan {
    final ScoreWallpaperMessageHolder holder;

    GroupScoreRuleSpan(ScoreWallpaperMessageHolder holder, Drawable drawable, int imageSpanDynamic) {
        super(drawable, imageSpanDynamic);
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(holder.context, SettingProvisionActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("url", "http://app.example/getscore.html");
        holder.context.startActivity(intent);
        ((Activity)holder.context).overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Clickable help icon placed at the end of a one-to-one score-wallpaper message. A tap opens
 * SettingProvisionActivity with type 4 and a fixed page address, using the holder's Context, then
 * applies the right-in and left-out slide animations.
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

class ChatScoreRuleSpan extends ClickableImageSpan {
    final ScoreWallpaperMessageHolder holder;

    ChatScoreRuleSpan(ScoreWallpaperMessageHolder holder, Drawable drawable, int imageSpanDynamic) {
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

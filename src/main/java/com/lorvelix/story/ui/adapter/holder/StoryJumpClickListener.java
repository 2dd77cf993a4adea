/*
 * Handles a tap on a story card's bottom line, whose tag bind set to the StoryInfo. Tips text with
 * tips goto data jumps there via StoryEngine. Otherwise, an intro with text, goto type and goto
 * data jumps to the intro's target, and anything else does nothing.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryIntro;
import com.lorvelix.listener.SingleClickListener;

class StoryJumpClickListener extends SingleClickListener {
    final StoryChannelViewHolder holder;

    StoryJumpClickListener(StoryChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        StoryInfo info = (StoryInfo) v.getTag();
        if (info == null)
            return;
        String tipsText = info.getTipsText();
        StoryIntro intro = info.intro1;
        // bind attaches this listener for any tips text, even without tips goto data; in that case
        // the intro branch can still jump.
        if (!TextUtils.isEmpty(tipsText) && !TextUtils.isEmpty(info.yaml_data.tips_goto_data)) {
            StoryEngine.jump(holder.context, info.yaml_data.tips_goto_type, info.yaml_data.tips_goto_data, info.yaml_data.tips_goto_channel_type, info.yaml_data.tips_goto_bauth);
        } else if (intro != null && !TextUtils.isEmpty(intro.text) && !TextUtils.isEmpty(intro.gotoType) && !TextUtils.isEmpty(intro.gotoData)) {
            StoryEngine.jump(holder.context, intro.gotoType, intro.gotoData, intro.goto_channel_type, intro.gotoBauth);
        }
    }
}

/*
 * Handles taps on a card's tips line by jumping to the target it carries. The tips target from
 * yaml_data is preferred when there is tips text and tips goto data. Otherwise intro1 is used, but
 * only if its text, gotoType and gotoData are all non-empty; in any other case the tap does
 * nothing.
 */
package com.lorvelix.story.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryIntro;
import com.lorvelix.listener.SingleClickListener;

class TipsClickListener extends SingleClickListener {
    final StoryAdapter adapter;

    TipsClickListener(StoryAdapter storyAdapter) {
        this.adapter = storyAdapter;
    }

    @Override
    public void onSingleClick(View view) {
        // The view's plain tag must hold the adapter position; a stale position gives a null item
        // and no action.
        int position = (int) view.getTag();
        StoryInfo item = adapter.getItem(position);
        if (item != null) {
            String playNum = item.getTipsText();
            StoryIntro tips1 = item.intro1;
            if (!TextUtils.isEmpty(playNum) && !TextUtils.isEmpty(item.yaml_data.tips_goto_data)) {
                StoryEngine.jump(adapter.context, item.yaml_data.tips_goto_type, item.yaml_data.tips_goto_data, item.yaml_data.tips_goto_channel_type, item.yaml_data.tips_goto_bauth);
            } else if (tips1 != null && !TextUtils.isEmpty(tips1.text) && !TextUtils.isEmpty(tips1.gotoType) && !TextUtils.isEmpty(tips1.gotoData)) {
                StoryEngine.jump(adapter.context, tips1.gotoType, tips1.gotoData, tips1.goto_channel_type, tips1.gotoBauth);
            }
        }
    }
}

/*
 * Opens the destination linked to a story's tips text when that text is tapped, passing the
 * story's tips target fields and the adapter's context to StoryEngine.jump; single-click handling
 * comes from SingleClickListener.
 */
package com.lorvelix.story.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.listener.SingleClickListener;

class HotTipsClickListener extends SingleClickListener {
    final StoryHomeHotAdapter adapter;

    HotTipsClickListener(StoryHomeHotAdapter hotAdapter) {
        adapter = hotAdapter;
    }

    @Override
    public void onSingleClick(View v) {
        // StoryHomeHotAdapter.bindTips stores the StoryInfo as this view's tag.
        StoryInfo info = (StoryInfo) v.getTag();
        if (info != null && !TextUtils.isEmpty(info.getTipsText()) && !TextUtils.isEmpty(info.yaml_data.tips_goto_data)) {
            StoryEngine.jump(adapter.context, info.yaml_data.tips_goto_type, info.yaml_data.tips_goto_data, info.yaml_data.tips_goto_channel_type, info.yaml_data.tips_goto_bauth);
        }
    }
}

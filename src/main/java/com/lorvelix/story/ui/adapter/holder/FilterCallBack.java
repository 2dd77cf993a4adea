/*
 * Receives the filter fetched for a story's play button and decides where the user goes next. It
 * first closes MainActivity's wait dialog. A result whose yamlData ext_type is "3" goes through
 * StoryEngine.jump with yamlData's goto fields. A null result, a null yamlData or any other
 * ext_type opens NewUGCCameraActivity instead.
 */
package com.lorvelix.story.ui.adapter.holder;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.NewUGCCameraActivity;

class FilterCallBack extends UICallBack {

    final StoryChannelViewClickListener itemListener;
    /**
     * The filter id that StoryChannelViewClickListener requested; it becomes the second argument
     * to NewUGCCameraActivity.start.
     */
    final int position;

    FilterCallBack(StoryChannelViewClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onUICallBack(Object data) {
        // The cast expects a Filter or null; any other type throws ClassCastException.
        Filter filter = (Filter) data;
        onFilterLoaded(filter);
    }

    public void onFilterLoaded(Filter filterResult) {
        // This runs before any branch, so the dialog opened on click is closed on every path
        // through this method.
        if (itemListener.holder.context instanceof MainActivity) {
            ((MainActivity) itemListener.holder.context).dismissProgressDialog();
        }
        if (filterResult != null) {
            if (filterResult.yamlData != null) {
                // Putting the literal first means a null ext_type falls through to the camera
                // instead of throwing.
                if("3".equals(filterResult.yamlData.ext_type)){
                    StoryEngine.jump(itemListener.holder.context, filterResult.yamlData.gotoType, filterResult.yamlData.gotoData, filterResult.yamlData.goto_channel_type, filterResult.yamlData.gotoBauth);
                    return;
                }
                NewUGCCameraActivity.start(itemListener.holder.context, position, true);
                return;
            }
            NewUGCCameraActivity.start(itemListener.holder.context, position, true);
        } else {
            NewUGCCameraActivity.start(itemListener.holder.context, position, true);
        }
    }
}

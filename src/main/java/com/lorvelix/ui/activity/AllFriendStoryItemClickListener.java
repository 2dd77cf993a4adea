/*
 * Handles a pick in the menu that AllFriendStoryActivity shows for one story. Any pick dismisses
 * the dialog. Only the first entry does more: it takes the story out of the list and starts a
 * grey-list task.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AllFriendStoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AllFriendStoryActivity activity;
    final StoryUserInfo info;
    final int position;

    AllFriendStoryItemClickListener(AllFriendStoryActivity activity, StoryUserInfo info, int position) {
        this.activity = activity;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, which, this);
        activity.menuDialog.dismiss();
        switch (which) {
            // Entry 0 removes info from the adapter, notifies it at the captured position, flags
            // the activity's data as changed, and then hands this listener to
            // StoryGreyListAddTask.
            case 0:
                activity.adapter.removeStory(info);
                activity.adapter.notifyStoryRemoved(position);
                activity.dataChanged = true;
                (new StoryGreyListAddTask(this)).start();
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}

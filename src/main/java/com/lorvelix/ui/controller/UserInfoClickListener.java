/*
 * Routes a tap on the actor avatar using the type and StoryInfo that bindActor stored as view
 * tags. Nothing happens unless type is non-empty and the story has userInfo. Type "1" opens the
 * story pager, or the profile when storyId is empty; type "0" opens the profile; any other type is
 * ignored.
 */
package com.lorvelix.ui.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.StoryFinalPagerActivity;
import com.lorvelix.utils.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserInfoClickListener implements View.OnClickListener {
    final StoryUserInfoController controller;

    UserInfoClickListener(StoryUserInfoController controller) {
        this.controller = controller;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String type = (String) view.getTag(R.id.tag_0);
        StoryInfo dynamic = (StoryInfo) view.getTag(R.id.tag_1);
        if (!TextUtils.isEmpty(type) && dynamic != null
                && dynamic.userInfo != null) {
            if ("1".equals(type)) {
                if (TextUtils.isEmpty(dynamic.storyId)) {
                    ProfileActivity.start(controller.context, dynamic.userInfo.jid,
                            dynamic.userInfo.avatar);
                } else {
                    // After the pager opens, the current screen is finished with a close
                    // transition, but only when the controller's context is an Activity.
                    StoryFinalPagerActivity.start(controller.context, dynamic);
                    if (controller.context != null && controller.context instanceof Activity) {
                        ((Activity) controller.context).finish();
                        ActivityUtils.applyCloseTransition((Activity) controller.context);
                    }
                }
            } else if ("0".equals(type)) {
                ProfileActivity.start(controller.context, dynamic.userInfo.jid,
                        dynamic.userInfo.avatar);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Stores a fetched visitor list in the fragment and shows it, provided the fragment is still
 * attached to an activity.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryVisitorList;

class StoryVisitorListCallBack extends UICallBack {
        final StoryVisitorFragment fragment;

        StoryVisitorListCallBack(StoryVisitorFragment f) {
            fragment = f;
        }

        @Override
        public void onUICallBack(Object result) {
            handleVisitorList((StoryVisitorList) result);
        }

        public void handleVisitorList(StoryVisitorList result) {
            if (!fragment.isAdded() || fragment.getActivity() == null) {
                return;
            }
            // A null result leaves the earlier visitors and their view unchanged.
            if (null != result) {
                fragment.visitors = result;
                fragment.showVisitors();
            }
        }

    }

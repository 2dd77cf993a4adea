/*
 * Takes fetched paster icon sections and caches them under the class's simple name. It then
 * replaces the fragment's section list and, if the adapter exists, refreshes the grid and the
 * index.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryIconInfo;

class UgcPasterIconCallBack extends UICallBack {
        final UGCPasterListFragment fragment;

        UgcPasterIconCallBack(UGCPasterListFragment f) {
            fragment = f;
        }

        @Override
        public void onUICallBack(Object result) {
            handleIconInfo((StoryIconInfo) result);
        }

        public void handleIconInfo(StoryIconInfo result) {
            if(result != null) {
                ComponentCache.getInstance().saveObjectByKey(StoryIconInfo.class.getSimpleName(), result);
                // The list is refilled in place rather than reassigned, so existing references to
                // iconSections see the new sections.
                fragment.iconSections.clear();
                fragment.iconSections.addAll(result.list);
                if (null != fragment.adapter) {
                    fragment.adapter.notifyDataSetChanged();
                    fragment.refreshIndex();
                }
            }
        }
    }

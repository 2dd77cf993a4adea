/*
 * Receives the discovery page's network result on the UI side, saves it in ComponentCache under
 * the fixed key "story_discovery_cache" and hands it to the owning StoryDiscoveryFragment to bind;
 * when built for a pull-to-refresh it also ends the refresh animation.
 */
package com.lorvelix.story.ui.fragment;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryDiscoveryInfo;

class DiscoveryInfoCallback extends UICallBack {
    final StoryDiscoveryFragment fragment;

    final boolean refresh;

    DiscoveryInfoCallback(StoryDiscoveryFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onUICallBack(Object o) {
        onDiscoveryLoaded((StoryDiscoveryInfo) o);
    }

    public void onDiscoveryLoaded(StoryDiscoveryInfo discoveryInfo) {
        // Once the fragment is detached nothing runs, not even finishRefresh.
        if (!fragment.isAdded()) return;

        // A null result or one without pageAreas leaves both the cache and the bound views
        // unchanged, but a pending refresh is still finished below.
        if (discoveryInfo != null && discoveryInfo.pageAreas != null) {
            ComponentCache cache = ComponentCache.getInstance();
            cache.saveObjectByKey("story_discovery_cache", discoveryInfo);
            fragment.bindInfo(discoveryInfo);
        }

        if (refresh) {
            fragment.refreshLayout.finishRefresh();
        }
    }
}

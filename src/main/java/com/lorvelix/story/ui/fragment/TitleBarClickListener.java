/*
 * Click handler for the discovery fragment's title bar. A tap on the view with id title_bar asks
 * the fragment to scroll to the top, and other ids do nothing; every click is traced between
 * NBSEventTraceEngine enter and exit.
 */
package com.lorvelix.story.ui.fragment;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TitleBarClickListener implements View.OnClickListener {
    final StoryDiscoveryFragment fragment;

    TitleBarClickListener(StoryDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.title_bar:
                fragment.scrollToTop();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Click handler for the self-story arrow. A click on the arrow_down view calls
 * SelfStoryHolder.toggleList, and NBSEventTraceEngine enter and exit calls wrap it. Other view ids
 * do nothing.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ArrowClickListener implements View.OnClickListener {
    final SelfStoryHolder holder;
    ArrowClickListener(SelfStoryHolder holder) {
        this.holder= holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.arrow_down:
                holder.toggleList();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Opens EditNickActivity with the current nickname as "value" and request code 1001;
 * NickResultRunnable later returns the saved nickname under the same "value" key with RESULT_OK.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NickClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    NickClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, EditNickActivity.class);
        intent.putExtra("value", activity.userInfo.nickname);
        activity.startActivityForResult(intent, 1001);
        NBSEventTraceEngine.onClickEventExit();
    }
}

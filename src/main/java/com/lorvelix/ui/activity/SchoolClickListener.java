/*
 * Opens EditSchoolActivity with the current school as "value" and request code 1003, which tells
 * its result apart from the nickname (1001) and birthday (1002) screens in onActivityResult.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SchoolClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    SchoolClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, EditSchoolActivity.class);
        intent.putExtra("value", activity.userInfo.school);
        activity.startActivityForResult(intent, 1003);
        NBSEventTraceEngine.onClickEventExit();
    }
}

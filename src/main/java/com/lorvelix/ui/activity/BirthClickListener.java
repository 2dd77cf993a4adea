/*
 * Opens EditBirthActivity for the birthday field, passing the current value under "value" and
 * starting it with request code 1002, so the result returns to EditInfoListActivity's
 * onActivityResult tagged with that code.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BirthClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    BirthClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, EditBirthActivity.class);
        intent.putExtra("value", activity.userInfo.birthday);
        activity.startActivityForResult(intent, 1002);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Acts on the add-school response's ret code on the UI thread.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.protocol.model.UpdateUserResp;
import com.lorvelix.qdapp.R;

class SchoolAddResultRunnable implements Runnable {
    final SchoolAddListener parent;
    final Object response;

    SchoolAddResultRunnable(SchoolAddListener parent, Object response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // The cast requires onResp to deliver an UpdateUserResp.
        UpdateUserResp ret = (UpdateUserResp) response;
        // Code 15 shows the limit tip and keeps the screen open. Code 0 returns the school's cname
        // under "value" with RESULT_OK and finishes. Any other code shows nothing.
        if (ret.ret.equals(15)) {
            parent.activity.showToast(R.string.edit_school_limit_tips);
        } else if (ret.ret.equals(0)) {
            parent.activity.showToast("添加成功");
            Intent data = new Intent();
            data.putExtra("value", parent.school.cname);
            parent.activity.setResult(Activity.RESULT_OK, data);
            parent.activity.finish();
        }
    }
}

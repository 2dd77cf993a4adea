/*
 * UI-thread success path for the birth date: it returns the activity's current age under the extra
 * "value" with RESULT_OK and finishes.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

class EditBirthSuccessTask implements Runnable {
    final EditBirthSaveCallback parent;

    EditBirthSuccessTask(EditBirthSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("value", parent.activity.age);
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.finish();
    }
}

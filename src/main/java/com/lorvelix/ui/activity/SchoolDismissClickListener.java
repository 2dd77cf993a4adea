/*
 * Closes EditSchoolActivity's add-school dialog when clicked, without sending any request.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class SchoolDismissClickListener implements View.OnClickListener {
    final EditSchoolActivity activity;

    SchoolDismissClickListener(EditSchoolActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.addSchoolDialog.dismiss();
    }
}

/*
 * Builds a SchoolReq from the activity's schoolName, latitude and longitude and submits it through
 * UserManager.addSchool. SchoolSubmitCallback reports the outcome.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.group.UserManager;
import com.lorvelix.network.http.data.req.SchoolReq;

class SchoolSubmitClickListener implements View.OnClickListener {
    final EditSchoolActivity activity;

    SchoolSubmitClickListener(EditSchoolActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        SchoolReq req = new SchoolReq();
        req.cname = activity.schoolName;
        req.lat = activity.latitude;
        req.lng = activity.longitude;
        UserManager.getInstance().addSchool(req, new SchoolSubmitCallback(this));
        // The dialog closes as soon as the request is started, without waiting for the result.
        activity.addSchoolDialog.dismiss();
    }
}

/*
 * Callback for adding a school from EditSchoolActivity that posts each outcome to the UI thread. A
 * response goes to SchoolAddResultRunnable, while errors and cancellation both end in one failure
 * toast.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.result.SchoolResult;

class SchoolAddListener implements ResultCallback {
    final EditSchoolActivity activity;
    /**
     * Kept so that a successful result can hand this school's cname back to the caller.
     */
    final SchoolResult.School school;

    SchoolAddListener(EditSchoolActivity activity, SchoolResult.School school) {
        this.activity = activity;
        this.school = school;
    }

    @Override
    public void onResp(final Object response) {
        activity.runOnUiThread(new SchoolAddResultRunnable(this, response));
    }

    @Override
    public void onError(Object response) {
        activity.runOnUiThread(new SchoolAddErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new SchoolAddCancelRunnable(this));
    }

}

/*
 * UI callback for the school submission from SchoolSubmitClickListener. It toasts success for any
 * non-null AddSchoolResult and a retry prompt for null, without reading the result's fields.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.network.http.data.result.AddSchoolResult;

class SchoolSubmitCallback extends UICallBack<AddSchoolResult> {
    final SchoolSubmitClickListener parent;

    SchoolSubmitCallback(SchoolSubmitClickListener parent) { this.parent = parent; }

    @Override
    public void onUICallBack(AddSchoolResult result) {
        showResult(result);
    }

    public void showResult(AddSchoolResult result) {
        if (result != null) {
            parent.activity.showToast("提交成功，等待审核");
        } else {
            parent.activity.showToast("提交失败，请重试");
        }
    }
}

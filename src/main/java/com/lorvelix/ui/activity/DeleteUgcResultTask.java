/*
 * Applies a ugc delete result on the UI thread. On true it shows a success toast, removes the
 * current page's item and refreshes the adapter; on false it shows a failure toast. The progress
 * dialog closes in both cases.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class DeleteUgcResultTask implements Runnable {
    final DeleteUgcCallBack parent;
    final Boolean result;

    DeleteUgcResultTask(DeleteUgcCallBack deleteUgcCallBack, Boolean bool) {
        this.parent = deleteUgcCallBack;
        this.result = bool;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.result.booleanValue()) {
            this.parent.activity.showToast(R.string.del_ugc_succ);
            // The item is removed by the pager's current index, so dataList order must match the
            // pager's page order.
            this.parent.activity.dataList.remove(this.parent.activity.viewPager.getCurrentItem());
            this.parent.activity.adapter.notifyDataSetChanged();
        } else {
            this.parent.activity.showToast(R.string.del_ugc_failed);
        }
        this.parent.activity.dismissProgressDialog();
    }
}

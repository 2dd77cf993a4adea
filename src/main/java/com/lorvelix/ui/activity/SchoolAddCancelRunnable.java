/*
 * Shows the add-failed toast on the UI thread when adding a school is cancelled.
 */
package com.lorvelix.ui.activity;

class SchoolAddCancelRunnable implements Runnable {
    final SchoolAddListener parent;

    SchoolAddCancelRunnable(SchoolAddListener parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.showToast("添加失败");
    }
}

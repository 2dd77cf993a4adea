/*
 * Shows the same add-failed toast on the UI thread when adding a school ends in error.
 */
package com.lorvelix.ui.activity;

class SchoolAddErrorRunnable implements Runnable {
    final SchoolAddListener parent;

    SchoolAddErrorRunnable(SchoolAddListener parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.activity.showToast("添加失败");
    }
}

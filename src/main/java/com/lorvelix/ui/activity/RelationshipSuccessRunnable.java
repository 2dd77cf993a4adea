/*
 * After the relationship change is accepted, closes the progress dialog, stores the value in
 * userInfo and shows it in its row, so local state changes only on success.
 */
package com.lorvelix.ui.activity;

class RelationshipSuccessRunnable implements Runnable {

    final RelationshipResultCallback callback;

    RelationshipSuccessRunnable(RelationshipResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.userInfo.relationship = callback.value;
        callback.activity.setItemValue(callback.activity.relationshipText, callback.value);
    }
}

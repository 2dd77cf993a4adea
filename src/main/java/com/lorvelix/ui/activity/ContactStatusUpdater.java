/*
 * On the UI thread, sets the state of each contact whose phone appears as a key in the result
 * array: 1 when the value has text, 0 when it is empty. It then refreshes the adapter.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.entity.KeyValue;

import java.util.Arrays;
import java.util.List;

class ContactStatusUpdater implements Runnable {
    final ContactStatusCallback callback;
    final Object result;

    ContactStatusUpdater(ContactStatusCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }
    
    @Override
    public void run() {
        // The result must be a KeyValue array or this cast fails.
        List<KeyValue> keyValues = Arrays.asList((KeyValue[]) result);
        for (int i = 0; i < keyValues.size(); i++) {
            KeyValue keyValue = keyValues.get(i);
            for (int j = 0; j < callback.activity.allContacts.size(); j++) {
                // Each key scans the contacts from the start, and the break stops at the first
                // matching phone, so a later contact with the same phone is not updated.
                if (keyValue.key.equals(callback.activity.allContacts.get(j).phone)) {
                    // A null or "" value gives state 0; any text gives 1.
                    if (TextUtils.isEmpty(keyValue.value)) {
                        callback.activity.allContacts.get(j).state = 0;
                    }else {
                        callback.activity.allContacts.get(j).state = 1;
                    }
                    break;
                }
            }
        }
        // Contacts missing from the result keep their previous state.
        callback.activity.contactAdapter.refresh(false);
    }
}

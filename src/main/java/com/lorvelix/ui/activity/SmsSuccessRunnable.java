/*
 * After the SMS is sent, clears the loading state and opens the code validation screen, passing
 * the requested phone under the "phone_number" extra.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

class SmsSuccessRunnable implements Runnable {

    final SmsSendCallback parent;
    SmsSuccessRunnable(SmsSendCallback parent){
        this. parent = parent;
    }
    public void run(){
        parent.activity.setLoading(false);
        Intent intent = new Intent(parent.activity, RegValidateCodeActivity.class);
        intent.putExtra("phone_number", parent.phone);
        parent.activity.startActivity(intent);
    }
}

/*
 * After a successful profile submit, clears the loading state and moves on to the phone and
 * password screen. The info activity is not finished here.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

class RegSuccessRunnable implements Runnable {

    final RegSubmitCallback parent;
    RegSuccessRunnable(RegSubmitCallback parent){
        this.parent = parent;
    }

    public void run(){
        parent.activity.setLoading(false);
        Intent intent = new Intent(parent.activity, RegMobileAndPwdActivity.class);
        parent.activity.startActivity(intent);
    }
}

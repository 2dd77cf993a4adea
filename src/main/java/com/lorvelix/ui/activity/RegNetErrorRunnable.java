/*
 * UI-thread step after a failed profile submit. It stops the loading state and shows the
 * network-failure alert.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class RegNetErrorRunnable implements Runnable {

    final RegSubmitCallback parent;
    RegNetErrorRunnable(RegSubmitCallback parent){
        this.parent = parent;
    }

    public void run(){
        parent.activity.setLoading(false);
        parent.activity.showAlertDialog(R.string.error_net_falure);
    }
}

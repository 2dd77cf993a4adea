/*
 * UI-thread step after a cancelled profile submit. It stops the loading state and shows the
 * nickname keyword error alert.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class RegNickErrorRunnable implements Runnable {

    final RegSubmitCallback parent;
    RegNickErrorRunnable(RegSubmitCallback parent){
        this.parent = parent;
    }
    public void run(){
        parent.activity.setLoading(false);
        parent.activity.showAlertDialog(R.string.profile_nick_keyword_error);
    }
}

package com.lorvelix.listener;

import android.view.View;

/**
 * Click listener whose clicks go to onClickProcess.
 */
public abstract class CommonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onClickProcess(view);
    }

    public abstract void onClickProcess(View view);
}

package com.lorvelix.ui.fragment;

import android.view.View;

class MessageHideViewRunnable implements Runnable {
    final MessageFragment fragment;

    MessageHideViewRunnable(MessageFragment messagefragment) {
        super();
        fragment = messagefragment;
    }

    @Override
    public void run() {
        // INVISIBLE: the tip keeps its layout space while hidden.
        fragment.tipView.setVisibility(View.INVISIBLE);
    }
}

package com.lorvelix.ui.fragment;

class MessageHideViewRunnable implements Runnable {
    final MessageFragment fragment;

    MessageHideViewRunnable(MessageFragment messagefragment) {
        super();
        fragment = messagefragment;
    }

    @Override
    public void run() {
        // 4 is View.INVISIBLE, so the tip keeps its layout space while hidden.
        fragment.tipView.setVisibility(4);
    }
}

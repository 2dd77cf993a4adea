/*
 * Ends a failed music list load. It hides the progress dialog, finishes the refresh layout's
 * refresh if one is running, and prints a stack trace built from the message; the list and the
 * loading flag stay as they were.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.DbException;

class MusicSelecterErrorRunnable implements Runnable {
    final MusicSelecterFragment fragment;
    final String message;

    MusicSelecterErrorRunnable(MusicSelecterFragment musicselecterfragment, String s) {
        super();
        fragment = musicselecterfragment;
        message = s;
    }

    @Override
    public void run() {
        fragment.dismissProgressDialog();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.finishRefresh();
        }
        (new DbException(message)).printStackTrace();
    }
}

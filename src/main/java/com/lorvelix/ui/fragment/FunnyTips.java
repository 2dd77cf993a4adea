/*
 * Static helper with no instances: it builds one fragment transaction that drops any tips dialog
 * already shown under the tips tag and shows a fresh one.
 */
package com.lorvelix.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows the funny dialog's tips (TipsFragment, request 0) over the chat, in place of one already
 * up.
 */
final class FunnyTips {
    private FunnyTips() {
    }

    static void show(FragmentActivity activity) {
        // A missing activity makes the call do nothing.
        if (activity == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment previous = activity.getSupportFragmentManager().findFragmentByTag(TipsFragment.getLogTag());
        // Removal and showing share one transaction, so the old dialog goes and the new one
        // appears together.
        if (previous != null) {
            transaction.remove(previous);
        }
        TipsFragment tipsFragment = TipsFragment.newInstance();
        tipsFragment.setRequestId(0);
        tipsFragment.show(transaction, TipsFragment.getLogTag());
    }
}

/*
 * Keeps one unread count per process and broadcasts it to the launcher after each change. Every
 * setter funnels into setCount, so clamping and broadcasting happen in one place.
 */
package com.lorvelix.badge;

import android.content.Context;
import android.content.Intent;

import com.lorvelix.qdapp.QDApplication;

/**
 * The count of unread messages, shown on the launcher icon (badge broadcast of the launchers that
 * support one).
 */
public class BadgeManager {

    private static BadgeManager instance;
    private int count;

    public static synchronized BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    public synchronized int getCount() {
        return count;
    }

    public synchronized void setCount(int n) {
        // Negative results clamp to zero: with count 2, reduceUnread(5) calls setCount(-3), which
        // stores 0.
        count = Math.max(n, 0);
        show();
    }

    public void setUnreadCount(int n) {
        setCount(n);
    }

    public void setBadgeCount(int n) {
        setCount(n);
    }

    /**
     * Synchronized so that reading count and writing it in setCount cannot interleave with another
     * thread's change.
     */
    public synchronized void increase(int n) {
        setCount(count + n);
    }

    public synchronized void reduceUnread(int n) {
        setCount(count - n);
    }

    public void reduceBadge(int n) {
        reduceUnread(n);
    }

    public void clearBadge() {
        setCount(0);
    }

    private void show() {
        Context context = QDApplication.getAppContext();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The badge is tied to this fixed activity class.
        intent.putExtra("badge_count_class_name", "com.lorvelix.ui.activity.WelcomeActivity");
        context.sendBroadcast(intent);
    }
}

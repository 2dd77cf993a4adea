package com.lorvelix.manager;

/**
 * The count of unread messages the app shows on its chat tab and launcher badge. It never goes
 * below zero.
 */
public class BadgeManager {

    private static BadgeManager instance;

    private int count;
    private int badgeCount;

    public static synchronized BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    public synchronized int getCount() {
        return count;
    }

    public synchronized void setCount(int count) {
        this.count = Math.max(0, count);
    }

    public synchronized void setUnreadCount(int count) {
        setCount(count);
    }

    public synchronized void increase(int n) {
        setCount(count + n);
    }

    public synchronized void reduceUnread(int n) {
        setCount(count - n);
    }

    public synchronized void reduceBadge(int n) {
        reduceUnread(n);
        badgeCount = Math.max(0, badgeCount - n);
    }

    public synchronized void clearBadge() {
        badgeCount = 0;
    }

    public synchronized void setBadgeCount(int count) {
        badgeCount = Math.max(0, count);
    }
}

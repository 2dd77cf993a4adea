package com.lorvelix.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.qdapp.QDApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Drops what the app holds in memory for the account that is leaving, and tells the user of new
 * messages: each posted message shows as a notification unless its chat is the one open.
 */
public class CacheCleaner {

    /** The chat on screen ("p2p_" + jid), whose messages are not notified. */
    public static String activeKey;

    private int activeId;

    /** A new message to notify. */
    public static class CacheEntry {
        public boolean isGroup;
        public String mailId;
        public String senderJid;
        public String senderName;
        public int msgType;
        public String content;
        public int unreadCount;
        public int keepTime;
    }

    private static CacheCleaner instance;

    public static synchronized CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    public void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    public void setActive(String key, int id) {
        activeKey = key;
        activeId = id;
        NotificationManager manager = (NotificationManager) QDApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(key, id);
    }

    public void post(CacheEntry entry) {
        String key = (entry.isGroup ? "group_" : "p2p_") + entry.mailId;
        if (key.equals(activeKey)) {
            return;
        }
        Context context = QDApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("message", "message",
                NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, "message")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(entry.senderName)
                .setContentText(entry.content)
                .setNumber(entry.unreadCount)
                .setAutoCancel(true)
                .build();
        manager.notify(key, entry.mailId == null ? 0 : entry.mailId.hashCode(), notification);
    }

    /**
     * The server's settings message (type 30): kept for the next start.
     */
    public void applyConfig(String config) {
        PreferenceManager.getInstance().put("server_config", config);
    }
}

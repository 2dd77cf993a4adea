/*
 * Turns conversation messages, component events and pushes into system notifications through one
 * private show method. Each notification is posted under a string tag with id 0, so a later post
 * with the same tag replaces the earlier one. Conversations use "group_" or "p2p_" plus mailId,
 * tasks "task_" plus jid, story pushes "push_" plus tag, and channel pushes channelId + "_" +
 * targetJid. The static activeKey, set by setActive, holds back posts for the conversation on
 * screen.
 */
package com.lorvelix.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;

/**
 * The app's system notifications: new messages of a conversation (one notification each, none for
 * the conversation that is open), component events and pushes. Clearing drops them all, as when
 * the account leaves.
 */
public class CacheCleaner {

    /**
     * The builder and the channel created in manager() both use this id; a new value creates a new
     * channel and leaves the old one's user settings behind.
     */
    private static final String CHANNEL_ID = "qd_messages";

    /**
     * The conversation on screen ("p2p_" + jid); its messages raise no notification.
     */
    public static String activeKey;

    private static CacheCleaner instance;

    /**
     * A new message of a conversation.
     */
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

    /**
     * An event of a component, shown with its description and opening its uri.
     */
    public static class Task {
        public String jid;
        public String fromJid;
        public String nickName;
        public int msgType;
        public String description;
        public int count;
        public String uri;
        public boolean showNotification;
    }

    /**
     * A push of the story component.
     */
    public static class PushMessage {
        public boolean enabled;
        public String id;
        public String tag;
        public String title;
        public int type;
        public String content;
        public String url;
    }

    /**
     * A push of a component channel to one user's conversation.
     */
    public static class PushParams {
        public boolean enabled;
        public String channelId;
        public String targetJid;
        public String title;
        public int msgType;
        public String content;
        public String uri;
        public int badge;
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    /**
     * Fetched on every use; on API 26 and later the channel is created only when absent, so its
     * name and importance are fixed at first creation.
     */
    private NotificationManager manager() {
        Context context = QDApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    /**
     * The pending intent's request code is tag.hashCode(), so each tag keeps its own tap target,
     * and FLAG_UPDATE_CURRENT refreshes it when the same tag is posted again.
     */
    private void show(String tag, String title, String text, int number, Intent intent, boolean alert) {
        Context context = QDApplication.getAppContext();
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // Uses a platform chat icon when the app info has no icon. An empty title shows the app
        // name.
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(text)
                .setNumber(number)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, tag.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Every caller passes true. Sound and vibration follow the stored settings at the moment
        // of posting, and with both off the defaults are 0.
        if (alert) {
            int defaults = 0;
            if (ConfigDataDAO.querySound()) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (ConfigDataDAO.queryVibration()) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            builder.setDefaults(defaults);
        }
        manager().notify(tag, 0, builder.build());
    }

    /**
     * Returns the app's launcher intent, or a bare Intent when the package has none.
     */
    private static Intent launchIntent() {
        Context context = QDApplication.getAppContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent();
    }

    /**
     * An empty uri opens the app instead. Otherwise the VIEW intent is bound to this package, so
     * only this app's activities can take it.
     */
    private static Intent uriIntent(String uri) {
        return TextUtils.isEmpty(uri) ? launchIntent() : new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setPackage(QDApplication.getAppContext().getPackageName());
    }

    /**
     * For example, a group with mailId "42" gives "group_42", the tag its notifications replace
     * each other under.
     */
    private static String key(CacheEntry entry) {
        return (entry.isGroup ? "group_" : "p2p_") + entry.mailId;
    }

    /**
     * Shows the conversation's new messages, unless it is the one on screen.
     */
    public void post(CacheEntry entry) {
        String key = key(entry);
        // While activeKey is null, nothing matches, so every conversation posts.
        if (key.equals(activeKey)) {
            return;
        }
        // Empty content shows the app name as the text.
        String text = TextUtils.isEmpty(entry.content) ? QDApplication.getAppContext().getString(R.string.app_name) : entry.content;
        // A tap opens the launcher screen, and the badge number is the unread count.
        show(key, entry.senderName, text, entry.unreadCount, launchIntent(), true);
    }

    public void schedule(Task task) {
        if (task.showNotification) {
            // Tasks with showNotification false are dropped without a trace.
            show("task_" + task.jid, task.nickName, task.description, task.count, uriIntent(task.uri), true);
        }
    }

    public void sendPush(PushMessage push) {
        if (push.enabled) {
            show("push_" + push.tag, push.title, push.content, 0, uriIntent(push.url), true);
        }
    }

    public void send(PushParams params) {
        if (params.enabled) {
            // This tag has no prefix: channel "c1" and target "u2" give "c1_u2".
            show(params.channelId + "_" + params.targetJid, params.title, params.content, params.badge, uriIntent(params.uri), true);
        }
    }

    /**
     * Keeps the notification settings the server sends.
     */
    public void applyConfig(String json) {
        // Stored as given under "push_config", without parsing.
        PreferenceManager.getInstance().putString("push_config", json);
    }

    /**
     * The conversation key is now on screen: its notification goes.
     */
    public void setActive(String key, int id) {
        // Set before cancelling, so posts for this key arriving afterwards are held back. Cancel
        // uses id 0 to match show.
        activeKey = key;
        manager().cancel(key, 0);
    }

    public void clearCache() {
        // Removes every notification of the app and leaves activeKey as it is.
        manager().cancelAll();
    }
}

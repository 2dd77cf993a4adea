package com.lorvelix.session;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.im.SocketConnector;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Logger;

/**
 * Holds the socket connection and the timers of the link, which run as alarms sent to IMService:
 * keep-alive ping, read timeout (no frame read for a while resets the link), reconnect, message
 * pull when no messages came, location refresh.
 */
public class SessionManager {

    private static final String TAG = "SessionManager";

    static final long KEEP_ALIVE_INTERVAL = 3 * 60 * 1000;
    static final long READ_TIMEOUT = 7 * 60 * 1000;
    static final long RECONNECT_DELAY = 10 * 1000;
    static final long GET_MSG_TIMEOUT = 10 * 60 * 1000;
    static final long LOCATION_INTERVAL = 30 * 60 * 1000;

    private static SessionManager instance;

    public SocketConnector connection;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void scheduleReconnect() {
        scheduleReconnect(RECONNECT_DELAY);
    }

    public void scheduleReconnect(long delayMs) {
        Logger.d(TAG, "reconnect in " + delayMs + " ms");
        setAlarm("com.lorvelix.ACTION_RECONNECTION", delayMs);
    }

    public void scheduleSendTimeout(long delayMs) {
        setAlarm("com.lorvelix.ACTION_ALARM_SEND_TIMEOUT", delayMs);
    }

    /**
     * After login: the keep-alive and message-pull timers start.
     */
    public void refreshSession() {
        setAlarm("com.lorvelix.KEEP_ALIVE", KEEP_ALIVE_INTERVAL);
        resetHeartbeat();
        refreshLocation();
    }

    /**
     * Messages came: the fallback pull moves later.
     */
    public void resetHeartbeat() {
        setAlarm("com.lorvelix.ACTION_GER_MSG_TIMEROUT", GET_MSG_TIMEOUT);
    }

    public void onServiceMessagesReceived() {
        resetHeartbeat();
    }

    /**
     * Called by the read loop before each frame: the read timeout moves later, the keep-alive
     * ping comes again after its interval.
     */
    public void onReadLoop() {
        setAlarm("com.lorvelix.ACTION_ALARM_READ_TIMEOUT", READ_TIMEOUT);
        setAlarm("com.lorvelix.KEEP_ALIVE", KEEP_ALIVE_INTERVAL);
    }

    public void refreshLocation() {
        setAlarm("com.lorvelix.ACTION_LOCATION_TIMER", LOCATION_INTERVAL);
    }

    /**
     * The link dropped: the ping and pull timers stop until the next login; the read timeout
     * stays, so a link that is not opened again is reset when it passes.
     */
    public void clearSessions() {
        cancelAlarm("com.lorvelix.KEEP_ALIVE");
        cancelAlarm("com.lorvelix.ACTION_GER_MSG_TIMEROUT");
    }

    static PendingIntent serviceIntent(Context context, String action) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.lorvelix.service.IMService");
        intent.setAction(action);
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static void setAlarm(String action, long delayMs) {
        Context context = QDApplication.getAppContext();
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, serviceIntent(context, action));
    }

    static void cancelAlarm(String action) {
        Context context = QDApplication.getAppContext();
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(serviceIntent(context, action));
    }
}

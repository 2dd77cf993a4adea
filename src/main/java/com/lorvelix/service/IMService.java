/*
 * Runs as a sticky service that dispatches control and timer intents by action string. It sends
 * keep-alive pings through RequestSender only after LoginEngine reports login done. onCreate
 * registers a contacts observer, a screen receiver and, above SDK 19, a time-tick receiver.
 * onDestroy unregisters them and starts the service again. Reconnect and read-timeout actions both
 * lead to resetConnection, which asks LoginEngine for an automatic login. lastActivityTime is
 * shared with TimeTickReceiver to space out pings.
 */
package com.lorvelix.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.ContactsContract;

import com.lorvelix.db.dao.ConfigDataDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.LocationCache;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.network.RequestSender;
import com.lorvelix.session.SessionManager;
import com.lorvelix.protocol.model.PingReq;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;

public class IMService extends Service {

	private LocalBinder binder = new LocalBinder();
	private BroadcastReceiver screenReceiver;
	private BroadcastReceiver timeTickReceiver;
	
	private PowerManager.WakeLock wakeLock = null;
	
	private boolean keepAliveActive = false;
	
	long lastActivityTime = 0;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the service, so
	 * onChange callbacks are posted there.
	 */
	private ContentObserver contactsObserver = new ContactsObserver(this, new Handler()); 
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	public class LocalBinder extends Binder{
		
	}
	
	public void onCreate() {
		super.onCreate();
		
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
        
        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenReceiver(this);
        this.registerReceiver(screenReceiver, screenIntentFilter);
        IntentFilter ttFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        // The time-tick receiver is registered only above SDK 19. Otherwise timeTickReceiver stays
        // null, which onDestroy checks before unregistering.
        if (android.os.Build.VERSION.SDK_INT > 19) {
        	timeTickReceiver = new TimeTickReceiver(this);
        	this.registerReceiver(timeTickReceiver, ttFilter);
		}
        
	}
	
    /**
     * Stores a new partial wake lock in wakeLock and acquires it. Callers pair this with
     * releaseWakeLock, which clears the field so a second release does nothing.
     */
    final void acquireWakeLock() {
    	PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    	wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "QDIMService");

    	if(wakeLock != null) wakeLock.acquire();
    	
    }
    final void releaseWakeLock() {
    	if(wakeLock != null) {
    		wakeLock.release();
    		wakeLock = null;
    	}
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A null intent or action, as on a sticky restart, just returns START_STICKY so the
			// system keeps recreating the service.
			if(intent == null || intent.getAction() == null) return START_STICKY;
			String action = intent.getAction();
			if("com.lorvelix.START".equals(action)) {
				// START reconnects only when there is no connection or it reports not connected,
				// so repeated START intents leave a live link alone.
				if(SessionManager.getInstance().connection == null || !SessionManager.getInstance().connection.isConnected()) {
					resetConnection();
				}
			} else if(action.equals("com.lorvelix.KEEP_ALIVE")){
				sendKeepAlivePing();
			} else if(action.equals("com.lorvelix.ACTION_RECONNECTION")){
				SilentLog.logMessage("ACTION_RECONNECTION");
				resetConnection();
			} else if(action.equals("com.lorvelix.ACTION_ALARM_SEND_TIMEOUT")) {
				RequestSender.getInstance().checkTimeout();
			} else if(action.equals("com.lorvelix.ACTION_LOCATION_TIMER")){
				SessionManager.getInstance().refreshLocation();
				LocationCache.getInstance().updateLocation();
			}else if(action.equals("com.lorvelix.ACTION_ALARM_READ_TIMEOUT")) {
				// Reconnects only when DensityUtils.isForeground() is true or the SDK is 19 or
				// lower. Above 19, TimeTickReceiver sends the pings.
				if(DensityUtils.isForeground()||Build.VERSION.SDK_INT<=19){
					SilentLog.logMessage("ACTION_ALARM_READ_TIMEOUT");
					resetConnection();
				}
			}else if(action.equals("com.lorvelix.ACTION_GER_MSG_TIMEROUT")) {
				System.out.println("------> Get msg timer out , so get msg single and group.");
				// Fetches up to 20 messages starting from the stored client read id, plus the
				// group list, only once login is done.
				if(LoginEngine.getInstance().loginDone) {
					MessageManager.getInstance().getMessages(ConfigDataDAO.queryClientReadId(), 20);
					GroupEngine.getInstance().getGroupList(false, true, null);
				}
			}else if(action.equals("com.lorvelix.im.ACTION_TEST")) {
			}
		} catch (Exception e) {
			// Any exception in dispatch is logged and swallowed, so START_STICKY is still
			// returned.
			Logger.debug("WLTest", "IMService onStartCommand exception: " + e);
			e.printStackTrace();
		}
		
		return START_STICKY;
	}
	
	public void resetConnection() {
		LoginEngine.getInstance().doAutoLogin(false);
	}
	
	
	/**
	 * Synchronized because onStartCommand, ScreenReceiver and TimeTickReceiver all call it. The
	 * timestamp is set before the ping is handed to RequestSender.
	 */
	final synchronized void sendKeepAlivePing(){
        if(LoginEngine.getInstance().loginDone){
        	lastActivityTime = System.currentTimeMillis();
        	RequestSender.getInstance().send(new PingReq(), null);
        }
	}
	
	
	public void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(contactsObserver);
		if(screenReceiver != null) this.unregisterReceiver(screenReceiver);
		if(timeTickReceiver != null) this.unregisterReceiver(timeTickReceiver);

		// Restarts the service from its own onDestroy. A failure to start is only printed.
		try {
			Intent service = new Intent(getApplicationContext(), IMService.class);
			startService(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

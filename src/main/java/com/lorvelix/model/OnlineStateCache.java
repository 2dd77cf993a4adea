/*
 * Process-wide singleton keeping per-jid online states and last-seen times in two in-memory maps.
 */
package com.lorvelix.model;

import com.lorvelix.entity.OnlineState;

import java.util.HashMap;

public class OnlineStateCache {

    private static final String TAG = OnlineStateCache.class.getSimpleName();
    private static volatile OnlineStateCache instance = null;

    private HashMap<String, OnlineState> onlineStates;
    private HashMap<String, Long> lastSeenTimes;

    /**
     * The volatile field lets an existing instance be returned without locking. The second null
     * check under the class lock stops concurrent first calls from creating two instances.
     */
    public static OnlineStateCache getInstance(){
        if (instance != null){
            return instance;
        }

        synchronized (OnlineStateCache.class){
            if (instance == null){
                instance = new OnlineStateCache();
            }
            return instance;
        }
    }
    private OnlineStateCache(){
        onlineStates = new HashMap<String, OnlineState>();
        lastSeenTimes = new HashMap<String, Long>();
    }

    public void removeOnlineState(String jid) {
        onlineStates.remove(jid);
    }


    /**
     * True only when a non-null time is stored for the jid; an unknown jid gives false.
     */
    public boolean hasLastSeenTime(String jid) {
        return lastSeenTimes.get(jid) != null;
    }


}

package com.lorvelix.utils.group;

import com.lorvelix.common.anim.PreferenceManager;

import java.util.Random;

/**
 * The jid the user goes by in an anonymous group: drawn at random the first time and kept for
 * the group afterwards.
 */
public class VirtualJidManager {

    private static VirtualJidManager instance;

    private final Random random = new Random();

    public static synchronized VirtualJidManager getInstance() {
        if (instance == null) {
            instance = new VirtualJidManager();
        }
        return instance;
    }

    public synchronized long getVirtualJid(long gid) {
        String key = "virtual_jid_" + gid;
        long jid = PreferenceManager.getInstance().getLong(key);
        if (jid <= 0) {
            jid = 10000000L + random.nextInt(90000000);
            PreferenceManager.getInstance().putLong(key, jid);
        }
        return jid;
    }
}

package com.lorvelix.manager;

import android.text.TextUtils;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.network.http.data.result.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the filters and channels used to publish, most recent first, so they can be offered
 * again. The list is kept in the preferences.
 */
public class ChannelHistoryManager {

    private static final String KEY = "channel_history";
    private static final int MAX = 20;
    private static ChannelHistoryManager instance;

    public static synchronized ChannelHistoryManager getInstance() {
        if (instance == null) {
            instance = new ChannelHistoryManager();
        }
        return instance;
    }

    /** Moves id to the front of the history. */
    public synchronized void record(int id) {
        List<Integer> ids = getHistory();
        ids.remove(Integer.valueOf(id));
        ids.add(0, id);
        while (ids.size() > MAX) {
            ids.remove(ids.size() - 1);
        }
        PreferenceManager.getInstance().save(KEY, TextUtils.join(",", ids));
    }

    /** Remembers a camera effect used. */
    public void addFilter(Filter filter) {
        record(filter.id);
    }

    public synchronized List<Integer> getHistory() {
        List<Integer> ids = new ArrayList<>();
        String saved = PreferenceManager.getInstance().get(KEY, "");
        for (String s : saved.split(",")) {
            if (!TextUtils.isEmpty(s)) {
                ids.add(Integer.valueOf(s));
            }
        }
        return ids;
    }
}

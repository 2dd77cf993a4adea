/*
 * Keeps a size-bounded record of files in the app cache directory, saved as a JSON map from file
 * key to a serialized Entry in the "prop" file there. The constructor loads that map and
 * recomputes the byte total. putFileParams adds or replaces one entry and rewrites the file. Once
 * the total passes MAX_SIZE, removeOldFiles deletes the least recently read files until the total
 * falls to REDUCE_SIZE. The map and the total are shared instance state with no locking around
 * them.
 */
package com.lorvelix.components.story.model;

import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 本地缓存管理类
 * <p>
 * 1、支持最大本地缓存容量，超过最大容量会删除较早读取的文件
 * <p>
 * 实现：使用文件记录缓存信息
 */
public class StoryLruCache {

    private static final String propFilename = "prop";
    private static final int VERSION = 1;
    private static volatile StoryLruCache ourInstance;
    /**
     * Eviction starts only above 200 MiB (209,715,200 bytes) and trims down to REDUCE_SIZE, 100
     * MiB, so a size of 210 MiB frees at least 110 MiB in one pass.
     */
    private static final int MAX_SIZE = 200 * 1024 * 1024;
    private static final int REDUCE_SIZE = 100 * 1024 * 1024;

    private String propFilePath;
    /**
     * Values are JSON strings of Entry, not Entry objects, so every read parses them again with
     * Gson.
     */
    private HashMap<String, String> mSetMap = new HashMap<>();
    /**
     * Sum of filesize over all entries in mSetMap; it must change whenever an entry is added,
     * replaced or removed.
     */
    private long size = 0;

    /**
     * Per-file record; key names the file under the cache directory, and only filesize and
     * readtime drive eviction.
     */
    private class Entry implements Comparable<Entry> {
        public String key;
        public long filesize;
        public long readtime;
        public int times;

        @Override
        public String toString() {
            String str = "Entry key:" + key + ", filesize:" + filesize + ", readtime:" + readtime + ", times:" + times;
            return str;
        }

        /**
         * The arguments are reversed, so sorting puts the newest readtime first and the oldest
         * last.
         */
        @Override
        public int compareTo(Entry another) {
            return Long.compare(another.readtime, readtime);
        }
    }

    /**
     * The volatile field plus a second null check inside the lock ensures only one instance is
     * built even when threads race here.
     */
    public static StoryLruCache getInstance() {
        if (ourInstance == null) {
            synchronized (StoryLruCache.class) {
                if (ourInstance == null) {
                    ourInstance = new StoryLruCache();
                }
            }
        }
        return ourInstance;
    }

    private StoryLruCache() {
        File file = new File(FileUtils.getCacheDirPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        propFilePath = FileUtils.getCacheDirPath() + propFilename;
        readPropFile();
        // Gson returns null for the empty content of a freshly created prop file, which is why the
        // map can be null here.
        if (mSetMap != null) {
            Iterator<Map.Entry<String, String>> iter = mSetMap.entrySet().iterator();
            size = 0;
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                Entry e = new Gson().fromJson(entry.getValue(), Entry.class);
                size += e.filesize;
            }
        } else {
            mSetMap = new HashMap<>();
            size = 0;
        }
        if (checkSize()) {
            removeOldFiles();
        }
    }

    private void readPropFile() {
        File file = new File(propFilePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String str = new String(FileUtils.readBytes(file));
        // This is a raw HashMap, and its values are strings because savePropFile wrote each Entry
        // as a JSON string.
        mSetMap = new Gson().fromJson(str, HashMap.class);
    }

    private void savePropFile() {
        Gson gson = new Gson();
        String content = gson.toJson(mSetMap);
        FileUtils.deleteFile(propFilePath);
        FileUtils.saveBytes(content.getBytes(), FileUtils.getCacheDirPath(), propFilename);
    }

    public void read(long fileId) {
    }

    /**
     * 写文件参数
     */
    public void putFileParams(String key, long filesize, long readtime, int times) {
        // Callers pass the file's key, byte size and read time; the entry is stored as JSON under
        // that key.
        Entry entry = new Entry();
        entry.key = key;
        entry.filesize = filesize;
        entry.readtime = readtime;
        entry.times = times;
        // Replacing an existing key first subtracts the old entry's size, so each key is counted
        // once; re-putting a 5 MB key as 8 MB raises size by 3 MB, not 8.
        String old = mSetMap.put(key, new Gson().toJson(entry));
        if (old != null) {
            size -= new Gson().fromJson(old, Entry.class).filesize;
        }
        // The prop file is written before eviction runs, and removeOldFiles writes it again after
        // removing entries.
        savePropFile();
        size += filesize;
        if (checkSize()) {
            removeOldFiles();
        }
    }

    /**
     * True only when strictly above MAX_SIZE; exactly 200 MiB does not trigger eviction.
     */
    private boolean checkSize() {
        if (size > MAX_SIZE) {
            return true;
        } else {
            return false;
        }
    }

    public void removeOldFiles() {
        if (size > MAX_SIZE) {
            Iterator<Map.Entry<String, String>> iter = mSetMap.entrySet().iterator();
            ArrayList<Entry> arrayList = new ArrayList<Entry>();
            Entry e;
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                e = new Gson().fromJson(entry.getValue(), Entry.class);
                arrayList.add(e);
            }
            Collections.sort(arrayList);
            // Oldest entries are popped from the list end. The loop stops at or below 100 MiB or
            // when one entry remains, so the newest file is never evicted even if it alone exceeds
            // the limit.
            while (size > REDUCE_SIZE && arrayList.size() > 1) {
                Logger.log("WLTest", "remove:" + (arrayList.size() - 1));
                e = arrayList.remove(arrayList.size() - 1);
                mSetMap.remove(e.key);
                // Keys double as file names under the cache directory.
                FileUtils.deleteFile(FileUtils.getCacheDirPath() + e.key);
                size -= e.filesize;
            }
            savePropFile();
        }
    }
}

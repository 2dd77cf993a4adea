// Stand-in for the video cache library (a local proxy that caches a video while it streams). Here
// each video is fetched once into the app's cache folder beside playback, its listeners hear the
// progress, and the player streams the original address until the cached file is complete.
package com.video.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoCacheServer {

    private final File dir;
    private final Map<String, List<CacheProgressListener>> listeners = new HashMap<>();
    private final Set<String> fetching = new HashSet<>();

    public VideoCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    private File fileOf(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            return new File(dir, Integer.toHexString(url.hashCode()));
        }
    }

    /**
     * The complete cached file of url, or null while it is not cached.
     */
    public String getCacheFilePath(String url) {
        File file = fileOf(url);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * The address to play: the cached file once complete, else url itself while it is fetched.
     */
    public String getProxyUrl(String url) {
        File file = fileOf(url);
        if (file.exists()) {
            return "file://" + file.getAbsolutePath();
        }
        fetch(url, file);
        return url;
    }

    public synchronized void addCacheListener(CacheProgressListener listener, String url) {
        List<CacheProgressListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    /**
     * No proxy stands between the player and the address, so playing it directly always works.
     */
    public boolean isPingOk() {
        return true;
    }

    private synchronized List<CacheProgressListener> listenersOf(String url) {
        List<CacheProgressListener> list = listeners.get(url);
        return list == null ? new ArrayList<CacheProgressListener>() : new ArrayList<>(list);
    }

    private void fetch(final String url, final File file) {
        synchronized (this) {
            if (!fetching.add(url)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File temp = new File(file.getPath() + ".download");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    long total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[16384];
                        long done = 0;
                        int lastPercent = -1;
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent && percent < 100) {
                                lastPercent = percent;
                                for (CacheProgressListener listener : listenersOf(url)) {
                                    listener.onCacheProgress(temp, url, percent, false);
                                }
                            }
                        }
                    }
                    if (temp.renameTo(file)) {
                        for (CacheProgressListener listener : listenersOf(url)) {
                            listener.onCacheProgress(file, url, 100, true);
                        }
                    }
                } catch (Exception e) {
                    temp.delete();
                } finally {
                    synchronized (VideoCacheServer.this) {
                        fetching.remove(url);
                    }
                }
            }
        }).start();
    }
}

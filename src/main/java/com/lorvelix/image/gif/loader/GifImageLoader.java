/*
 * GifImageLoader is a lazily created process-wide singleton, built with double-checked locking on
 * a volatile field. displayImage records which address each view last asked for and queues a task
 * on a two-thread pool. That task resolves the address to a file through load, decodes it, and
 * posts the result to a main-looper Handler. There the view is updated and the listener told only
 * if the view still maps to the same address. The getDiskCache, getCache, getFileCache and
 * getFileMap accessors all return the one disk cache, and display/displayGif forward to
 * displayImage.
 */
package com.lorvelix.image.gif.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lorvelix.image.gif.listener.SimpleGifLoadingListener;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Loads animated GIFs into ImageViews: each address is downloaded once into the GIF disk cache
 * (local paths are read in place), decoded off the main thread and shown as a running
 * GifDrawable. A view that has been asked for another address meanwhile keeps that one.
 */
public class GifImageLoader {

    private static final String TAG = "GifImageLoader";
    private static volatile GifImageLoader instance;

    private final DiskCache diskCache;
    private final BaseImageDownloader downloader;
    /**
     * Two worker threads, so at most two GIFs are fetched or decoded at once and later requests
     * wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keys are weak, so a view its screen has dropped is not kept alive here; access synchronizes
     * on the map itself because WeakHashMap is not thread-safe.
     */
    private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();

    private GifImageLoader() {
        diskCache = new UnlimitedDiskCache(new File(FileUtils.getCacheDir("gif")));
        downloader = new BaseImageDownloader(QDApplication.getAppContext());
    }

    public static GifImageLoader getInstance() {
        if (instance == null) {
            synchronized (GifImageLoader.class) {
                if (instance == null) {
                    instance = new GifImageLoader();
                }
            }
        }
        return instance;
    }

    /** The GIF disk cache: get(address) gives the cached file, or null. */
    public DiskCache getDiskCache() {
        return diskCache;
    }

    public DiskCache getCache() {
        return diskCache;
    }

    public DiskCache getFileCache() {
        return diskCache;
    }

    public DiskCache getFileMap() {
        return diskCache;
    }

    public void display(String url, ImageView imageView) {
        displayImage(url, imageView, null);
    }

    public void displayGif(String url, ImageView imageView) {
        displayImage(url, imageView, null);
    }

    /** Shows loadingImage (when given) until the GIF is there. */
    public void display(String url, ImageView imageView, Bitmap loadingImage, SimpleGifLoadingListener listener) {
        if (loadingImage != null) {
            imageView.setImageBitmap(loadingImage);
        }
        displayImage(url, imageView, listener);
    }

    public void displayImage(final String url, final ImageView imageView, final SimpleGifLoadingListener listener) {
        synchronized (requested) {
            // Replacing the view's entry is what retires older requests: a view asked for a then b
            // gets b's entry, so a's result is later discarded.
            requested.put(imageView, url);
        }
        if (listener != null) {
            // Runs on the caller's thread, before the work is queued.
            listener.onLoadingStarted(url, imageView);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GifDrawable drawable = null;
                try {
                    File file = load(url);
                    if (file != null) {
                        drawable = new GifDrawable(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    // Any failure, including a decode error, leaves drawable null and is reported
                    // below as onLoadingFailed.
                    Logger.error(TAG, "load " + url + ": " + e);
                }
                final GifDrawable loaded = drawable;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String current;
                        synchronized (requested) {
                            current = requested.get(imageView);
                        }
                        // A null url never matches, and a superseded request returns here without
                        // any listener call.
                        if (url == null || !url.equals(current)) {
                            return;
                        }
                        if (loaded == null) {
                            if (listener != null) {
                                listener.onLoadingFailed(url, imageView);
                            }
                            return;
                        }
                        imageView.setImageDrawable(loaded);
                        // Starts the animation once the drawable is on the view.
                        loaded.start();
                        if (listener != null) {
                            listener.onLoadingComplete(url, imageView, loaded);
                        }
                    }
                });
            }
        });
    }

    private File load(String url) throws Exception {
        if (url == null || url.length() == 0) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        // With no scheme the whole string is taken as a file path; a file: address uses its path
        // part; a missing file gives null, hence failure.
        if (scheme == null || "file".equals(scheme)) {
            File local = new File(scheme == null ? url : Uri.parse(url).getPath());
            return local.exists() ? local : null;
        }
        File cached = diskCache.get(url);
        // The exists check also covers a cache entry whose file has been deleted, which is then
        // downloaded again.
        if (cached != null && cached.exists()) {
            return cached;
        }
        InputStream in = downloader.getStream(url, null);
        try {
            diskCache.save(url, in, null);
        } finally {
            // Closed even when save throws; the exception then reaches displayImage's catch.
            in.close();
        }
        // Read back from the cache, so a save that stored nothing yields null and a failed load.
        return diskCache.get(url);
    }
}

package com.lorvelix.manager;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.FilterRequester;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.network.http.data.result.FilterList;
import com.lorvelix.network.http.data.result.FilterResponseData;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The online camera effects (special filters): the categories the server lists, the effects the
 * user has downloaded ("my" effects), the ones unlocked by a share, and their packages on disk.
 * The menus that show them register here and are told when the lists change.
 */
public class ControllerRegistry {

    private static final String TAG = "ControllerRegistry";

    /** A menu showing the effects. */
    public interface FilterManagerListener {
        void reloadFilterList(boolean update);
    }

    /** The downloaded effects, newest first; kept in ComponentCache. */
    public static class MyFilters extends ArrayList<Filter> {
    }

    /** The ids of the effects unlocked by a share; kept in ComponentCache. */
    public static class UnlockedIds extends ArrayList<Integer> {
    }

    /** Where the effect packages are unpacked. */
    public static class FileHelper {
        public String getFilterPath(Filter filter) {
            return FileUtils.getDataDir() + "filter" + File.separator + filter.id + "_" + filter.resVersion;
        }
    }

    private static ControllerRegistry instance;

    public MyFilters myFilters;
    public UnlockedIds unlockedIds;
    /** The last category list of the server (its hasNew badges cleared as they are seen). */
    public FilterResponseData categoryCache;
    public List<FilterList> categories;
    /** Every effect known, by id. */
    public HashMap<Integer, Filter> filterMap = new HashMap<>();
    public final FileHelper fileHelper = new FileHelper();
    private final List<FilterManagerListener> listeners = new ArrayList<>();

    public static synchronized ControllerRegistry getInstance() {
        if (instance == null) {
            instance = new ControllerRegistry();
        }
        return instance;
    }

    private ControllerRegistry() {
        ComponentCache cache = ComponentCache.getInstance();
        myFilters = cache.loadObject(MyFilters.class);
        if (myFilters == null) {
            myFilters = new MyFilters();
        }
        unlockedIds = cache.loadObject(UnlockedIds.class);
        if (unlockedIds == null) {
            unlockedIds = new UnlockedIds();
        }
        categoryCache = cache.loadObject(FilterResponseData.class);
        if (categoryCache != null) {
            applyCategories(categoryCache);
        }
        for (Filter filter : myFilters) {
            filter.downloadState = isDownloaded(filter) ? 2 : 0;
            filterMap.put(filter.id, filter);
        }
    }

    public void register(FilterManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(FilterManagerListener listener) {
        listeners.remove(listener);
    }

    boolean isDownloaded(Filter filter) {
        return new File(fileHelper.getFilterPath(filter)).isDirectory();
    }

    private void applyCategories(FilterResponseData data) {
        categories = data.list;
        if (categories == null) {
            return;
        }
        for (FilterList list : categories) {
            if (list.filterList == null) {
                continue;
            }
            for (Filter filter : list.filterList) {
                filter.downloadState = isDownloaded(filter) ? 2 : 0;
                filterMap.put(filter.id, filter);
            }
        }
    }

    /**
     * Asks the server for the categories; a category whose badge was seen keeps it cleared.
     * The menus are told when they come.
     */
    public void loadFilters() {
        new FilterRequester().loadFilters(new NetCallback<FilterResponseData, String>() {
            @Override
            public void onSuccess(FilterResponseData data) {
                if (data == null) {
                    return;
                }
                if (categoryCache != null && categoryCache.list != null && data.list != null) {
                    for (FilterList list : data.list) {
                        for (FilterList old : categoryCache.list) {
                            if (old.categoryId == list.categoryId && !old.hasNew) {
                                list.hasNew = false;
                            }
                        }
                    }
                }
                categoryCache = data;
                applyCategories(data);
                ComponentCache.getInstance().saveObject(data);
                notifyListeners(true);
            }

            @Override
            public void onFailed(String error) {
                Logger.error(TAG, "loadFilters: " + error);
            }
        });
    }

    void notifyListeners(boolean update) {
        for (FilterManagerListener listener : new ArrayList<>(listeners)) {
            listener.reloadFilterList(update);
        }
    }

    /**
     * Gets the effect with this id ready: known and downloaded, it is handed back at once;
     * otherwise it is asked of the server and downloaded. The callback hears null on failure.
     */
    public void requestFilter(int id, final NetCallback<Filter, String> callback) {
        Filter known = filterMap.get(id);
        if (known != null && isDownloaded(known)) {
            known.downloadState = 2;
            callback.onSuccess(known);
            return;
        }
        new FilterRequester().loadFilter(id, new NetCallback<Filter, String>() {
            @Override
            public void onSuccess(Filter filter) {
                if (filter == null) {
                    callback.onFailed("no filter");
                    return;
                }
                filterMap.put(filter.id, filter);
                downloadFilter(callback, filter);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Downloads the effect's package and unpacks it where getFilterPath says, off the calling
     * thread.
     */
    public void downloadFilter(final NetCallback<Filter, String> callback, final Filter filter) {
        filter.downloadState = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File zip = new File(FileUtils.getTempDir(), "filter_" + filter.id + ".zip");
                try {
                    zip.getParentFile().mkdirs();
                    Request request = new Request.Builder().url(filter.res).build();
                    Response response = new OkHttpClient().newCall(request).execute();
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("download " + filter.res + ": " + response.code());
                        }
                        java.io.OutputStream out = new java.io.FileOutputStream(zip);
                        try {
                            out.write(response.body().bytes());
                        } finally {
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                    ZipUtils.unzip(new FileInputStream(zip), fileHelper.getFilterPath(filter), true);
                    filter.downloadState = 2;
                    callback.onSuccess(filter);
                } catch (Exception e) {
                    Logger.error(TAG, "downloadFilter " + filter.id + ": " + e);
                    filter.downloadState = 0;
                    callback.onFailed(String.valueOf(e.getMessage()));
                } finally {
                    zip.delete();
                }
            }
        }).start();
    }

    /** The folder a filter's package is unpacked into. */
    public String getLocalPath(Filter filter) {
        return fileHelper.getFilterPath(filter);
    }

    /**
     * downloadFilter for callers that only hear when it has ended; they read filter.downloadState
     * (2 downloaded, 0 failed).
     */
    public void download(Filter filter, final Callable<Void> done) {
        downloadFilter(new NetCallback<Filter, String>() {
            @Override
            public void onSuccess(Filter result) {
                callDone(done);
            }

            @Override
            public void onFailed(String error) {
                callDone(done);
            }
        }, filter);
    }

    private static void callDone(Callable<Void> done) {
        try {
            done.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the "my" effects. */
    public void saveMyFilters() {
        ComponentCache.getInstance().saveObject(myFilters);
    }
}

package com.lorvelix.download;

import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.ZipUtils;
import com.lorvelix.utils.download.DownloadListener;
import com.lorvelix.utils.download.DownloadManager;
import com.lorvelix.utils.download.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

/**
 * Filters on disk under one base folder: each filter's package (its res zip) is fetched through
 * DownloadManager and unpacked into a folder of its own, named by its id and version.
 * downloadState: 0 not downloaded, 1 downloading, 2 downloaded.
 */
public class Downloader {

    public static final String ROOT_PATH = FileUtils.getDataDir();
    public static final String FOLDER_NAME = "changeface_filter";

    private final String baseDir;

    public Downloader(String rootPath, String folderName) {
        baseDir = rootPath + folderName + File.separator;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public String getFileName(Filter filter) {
        return filter.id + "_" + filter.resVersion;
    }

    public String getFilterDir(Filter filter) {
        return baseDir + getFileName(filter) + File.separator;
    }

    /**
     * Downloads and unpacks the filter's package off the calling thread; done is called when it
     * has ended, either way (the caller reads filter.downloadState).
     */
    public void download(final Filter filter, final Callable<Void> done) {
        filter.downloadState = 1;
        final File zip = new File(baseDir, getFileName(filter) + ".zip");
        zip.getParentFile().mkdirs();
        final DownloadTask[] task = new DownloadTask[1];
        task[0] = DownloadManager.getInstance().download(filter.res, zip.getPath(), new DownloadListener() {
            @Override
            public void onDownloadStart(String url) {
            }

            @Override
            public void onDownloadProgress(String url, long so_far, long total) {
            }

            @Override
            public void onDownloadError(String url, String errStatus) {
                Logger.error("Downloader", "download " + url + ": " + errStatus);
                end(false);
            }

            @Override
            public void onDownloadComplete(String url) {
                try {
                    ZipUtils.unzip(new FileInputStream(zip), getFilterDir(filter), true);
                    end(true);
                } catch (Exception e) {
                    Logger.error("Downloader", "unzip " + zip + ": " + e);
                    end(false);
                }
            }

            @Override
            public void onDownloadCancel(String url) {
                end(false);
            }

            private void end(boolean ok) {
                zip.delete();
                filter.downloadState = ok ? 2 : 0;
                if (task[0] != null) {
                    DownloadManager.getInstance().remove(task[0]);
                }
                try {
                    done.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

package com.lorvelix.paster;

import com.lorvelix.network.http.data.result.Paster;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The pasters on disk: each paster's package is downloaded (its zip) and unpacked into a folder of
 * its own under the paster folder, where its config file lies. The bundled pasters are unpacked
 * there too.
 */
public class PasterStore<T extends Paster> {

    public static final String DOWNLOAD_DIR = FileUtils.getDataDir() + "paster_download/";
    public static final String PASTER_DIR = FileUtils.getDataDir() + "paster/";

    private final String downloadDir;
    private final String pasterDir;

    public PasterStore(String downloadDir, String pasterDir) {
        this.downloadDir = downloadDir;
        this.pasterDir = pasterDir;
    }

    String getPasterDir(T paster) {
        return pasterDir + paster.id + "/";
    }

    public String getConfigPath(T paster) {
        return getPasterDir(paster) + "config.json";
    }

    public boolean isDownloaded(T paster) {
        return new File(getConfigPath(paster)).exists();
    }

    /**
     * Marks each paster downloaded (2) or not (0) by what is on disk; one being downloaded keeps
     * its state.
     */
    public void updatePasters(List<T> pasters, boolean fromNetwork) {
        if (pasters == null) {
            return;
        }
        for (T paster : pasters) {
            if (paster.downloadState != 1) {
                paster.downloadState = isDownloaded(paster) ? 2 : 0;
            }
        }
    }

    /**
     * Downloads and unpacks the paster's package off the calling thread; refresh is called when
     * the download starts and when it ends.
     */
    public void download(final T paster, final Callable<Void> refresh) {
        paster.downloadState = 1;
        callQuietly(refresh);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File zip = new File(downloadDir, paster.id + ".zip");
                try {
                    zip.getParentFile().mkdirs();
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(paster.zip).build()).execute();
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("download " + paster.zip + ": " + response.code());
                        }
                        OutputStream out = new FileOutputStream(zip);
                        try {
                            out.write(response.body().bytes());
                        } finally {
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                    ZipUtils.unzip(new FileInputStream(zip), getPasterDir(paster), true);
                    paster.downloadState = 2;
                } catch (Exception e) {
                    Logger.error("PasterStore", "download " + paster.id + ": " + e);
                    paster.downloadState = 0;
                } finally {
                    zip.delete();
                }
                callQuietly(refresh);
            }
        }).start();
    }

    private static void callQuietly(Callable<Void> callable) {
        if (callable == null) {
            return;
        }
        try {
            callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.lorvelix.utils.audio;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * An audio file opened for cutting: its path, its type (the extension it plays as) and its length.
 */
public class AudioFile {

    /** Hears how far the opening has got, from 0 to 1. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private final String path;
    private final String type;
    private long durationMs;

    private AudioFile(String path, String type) {
        this.path = path;
        this.type = type;
    }

    /**
     * Opens the file; null when it is missing or its type is not one the player takes.
     */
    public static AudioFile open(String path, String type, ProgressListener listener) {
        File file = new File(path);
        if (!file.exists() || !AudioFormatUtils.isSupportedType(type)) {
            return null;
        }
        AudioFile audioFile = new AudioFile(path, type);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            audioFile.durationMs = duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.reportProgress(1);
        }
        return audioFile;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public long getDuration() {
        return durationMs;
    }
}

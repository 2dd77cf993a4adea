package com.lorvelix.message;

import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Keeps the body of a received message: bodies that are files (image, voice, video, file) are
 * written under the app's message folder, named by the message key, and their path is returned;
 * bodies that are text (group text, story, media and sticker JSON) are returned as text. A null
 * body, or a file that cannot be written, gives null.
 */
public class AudioFileSaver {

    private static final String TAG = AudioFileSaver.class.getSimpleName();

    public static String saveGroupText(byte[] body, String key) {
        return toText(body);
    }

    public static String saveStory(byte[] body, String key) {
        return toText(body);
    }

    public static String saveMedia(byte[] body, String key, boolean burn) {
        return toText(body);
    }

    public static String saveSticker(byte[] body, String key) {
        return toText(body);
    }

    public static String saveImage(byte[] body, String key) {
        return saveFile(body, key + ".jpg");
    }

    public static String saveVoice(byte[] body, String key) {
        return saveFile(body, key + ".amr");
    }

    public static String saveAudio(byte[] body, String key) {
        return saveVoice(body, key);
    }

    public static String saveVideo(byte[] body, String key) {
        return saveFile(body, key + ".mp4");
    }

    public static String save(byte[] body, String key) {
        return saveFile(body, key);
    }

    public static String saveFile(byte[] body, String key) {
        if (body == null) {
            return null;
        }
        File dir = new File(QDApplication.getAppContext().getFilesDir(), "message");
        dir.mkdirs();
        File file = new File(dir, key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(body);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error(TAG, "save " + key + " failed", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String toText(byte[] body) {
        return body == null ? null : new String(body, Charset.forName("UTF-8"));
    }
}

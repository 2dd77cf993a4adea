package com.lorvelix.components.drift.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.qdapp.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the drift screens: local files, the bottles' times (a fished bottle shows for
 * 30 minutes), masked nicknames, toasts and click guards.
 */
public class DriftUtil {

    /**
     * How long a fished bottle stays on the home list.
     */
    private static final long DISPLAY_MILLIS = 30 * 60 * 1000L;
    private static long lastClickTime;

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getFileUri(String path) {
        return "file://" + path;
    }

    /**
     * Milliseconds of a time written in format; 0 when it cannot be read.
     */
    public static long getTime(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getNewTimeFormat(String time, String format, String newFormat) {
        long millis = getTime(time, format);
        return millis == 0 ? "" : new SimpleDateFormat(newFormat).format(new Date(millis));
    }

    /**
     * The time left until an end time, as days, hours or minutes; with suffix, followed by
     * "后过期".
     */
    public static String getTimeDiffFormNow(String endTime, String format, boolean suffix) {
        long left = getTime(endTime, format) - System.currentTimeMillis();
        if (left < 0) {
            left = 0;
        }
        long minutes = left / 60000;
        String text;
        if (minutes >= 24 * 60) {
            text = minutes / (24 * 60) + "天";
        } else if (minutes >= 60) {
            text = minutes / 60 + "小时";
        } else {
            text = minutes + "分钟";
        }
        return suffix ? text + "后过期" : text;
    }

    /**
     * Minutes left of the 30 a fished bottle is shown, e.g. "12分钟".
     */
    public static String getMinutesDiffFormNow(String createTime, String format) {
        long left = getTime(createTime, format) + DISPLAY_MILLIS - System.currentTimeMillis();
        return Math.max(0, left / 60000) + "分钟";
    }

    /**
     * True once the end time has passed.
     */
    public static boolean checkIfStop(String endTime, String format) {
        return getTime(endTime, format) <= System.currentTimeMillis();
    }

    /**
     * True once a fished bottle has been shown for its 30 minutes.
     */
    public static boolean checkIfStopDisplay(String createTime, String format) {
        return getTime(createTime, format) + DISPLAY_MILLIS <= System.currentTimeMillis();
    }

    /**
     * Keeps the first character of a nickname and masks the rest: "小明同学" gives "小***".
     */
    public static String hideNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(nickname.substring(0, 1));
        for (int i = 1; i < nickname.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    public static void showToast(Context context, int iconRes, String title, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_drift_tips, null);
        ((ImageView) view.findViewById(R.id.image_toast_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.text_toast_title)).setText(title);
        ((TextView) view.findViewById(R.id.text_toast_msg)).setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Copies a picture into the system gallery; false when the file is gone.
     */
    public static boolean saveImageToGallery(Context context, String path, String name, boolean notify) {
        if (!fileExists(path)) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        return uri != null || !notify;
    }

    /**
     * Disables a view for a while so a second tap does nothing.
     */
    public static void lockView(final View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, millis);
    }

    /**
     * True for a click less than half a second after the last one.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}

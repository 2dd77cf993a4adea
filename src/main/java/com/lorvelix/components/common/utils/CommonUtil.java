/*
 * Static helpers for display text and views: distance labels from the cached location, relative
 * time labels, clickable links in a TextView, avatar loading, and fallback names or avatars from
 * the user cache. The time helpers share one parser, mFormat, for text timestamps in yyyy-MM-dd
 * HH:mm:ss form and pass the resulting millis to TimeFormatter. On unparsable input they return
 * null or 0 instead of throwing a ParseException.
 */
package com.lorvelix.components.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.common.widget.QDURLSpan;
import com.lorvelix.components.common.widget.TouchSpannableListener;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.LocationCache;
import com.lorvelix.group.UserManager;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.GeoUtil;
import com.lorvelix.utils.TimeFormatter;
import com.lorvelix.utils.image.AvatarLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    private static SimpleDateFormat mFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Returns the Chinese word for unknown until LocationCache has a latitude. Below 1000 m the
     * distance is cut, not rounded, to two decimals in metres, e.g. 123.456 becomes 123.45m;
     * otherwise it is shown in kilometres the same way, e.g. 2345.678 becomes 2.34km. isEnglish
     * only picks the unit suffix.
     */
    public static String getDistanceString(Double latitude, Double longitude, boolean isEnglish) {
        if (LocationCache.getInstance().latitude == null) {
            return "未知";
        }
        StringBuilder str = new StringBuilder();

        float distance = GeoUtil.calculateDistance(LocationCache.getInstance().latitude, LocationCache.getInstance().longitude,
                latitude, longitude);
        if (distance < 1000) {
            distance = (int) (distance * 100) / 100f;
            if (isEnglish) {
                str.append(distance).append("m");
            } else {
                str.append(distance).append("米");
            }
        } else {
            distance = (int) (distance / 1000 * 100) / 100f;
            if (isEnglish) {
                str.append(distance).append("km");
            } else {
                str.append(distance).append("公里");
            }
        }
        return str.toString();
    }

    /**
     * The same label for a time in milliseconds.
     */
    public static String getFormatTime(Context context, long time) {
        return TimeFormatter.formatTime(context, time, true);
    }

    /**
     * Parses with mFormat; on a ParseException it prints the trace and returns null, so callers
     * must handle a null label.
     */
    public static String getFormatTime(Context context, String time) {
        String ret = null;
        try {
            ret = TimeFormatter.formatTime(context, mFormat.parse(time).getTime(), true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns null for an empty time or a parse failure. relative picks formatStoryTime; otherwise
     * formatTime is called without the extra flag.
     */
    public static String getStoryFormatTime(boolean relative, Context context, String time) {
        String ret = null;
        try {
            if (!TextUtils.isEmpty(time))
                ret = relative ? TimeFormatter.formatStoryTime(context, mFormat.parse(time).getTime()) : TimeFormatter.formatTime(context, mFormat.parse(time).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Gives 0 when the text does not parse, which callers cannot tell apart from the epoch.
     */
    public static long getTimeByCTime(String time, Context context) {
        long ret = 0;
        try {
            ret = mFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Picks a Chinese label from the seconds elapsed since times: under 1 s, including future
     * times, gives one second ago; under 60 s gives the seconds, e.g. 30; under an hour gives
     * whole minutes, e.g. 150 s gives 2. Between one hour and three days it shows the clock time
     * when the day of month matches today, else yesterday or the day before; anything else is
     * formatted with the pattern in format.
     */
    public static String getFormatTimeByMillionSecond(long times, String format) {
        long timeinterval = (System.currentTimeMillis() - times) / 1000;
        StringBuilder str = new StringBuilder();
        if (timeinterval < 1) {
            str.append("1秒前");
        } else if (timeinterval < 60) {
            str.append(timeinterval).append("秒前");
        } else if (timeinterval < 60 * 60) {
            str.append((int) (timeinterval / 60)).append("分钟前");
        } else if (timeinterval > 60 * 60 && timeinterval < 60 * 60 * 24 * 3) {
            Calendar now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(times);
            if (now.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if (hour < 12) {
                    str.append("上午 ").append(hour).append(":");
                } else {
                    // 12-hour clock: 12 stays 12 and 13 to 23 become 1 to 11, so 14:05 prints as
                    // afternoon 2:05.
                    str.append("下午 ").append(hour == 12 ? 12 : hour - 12).append(":");
                }
                int minute = calendar.get(Calendar.MINUTE);
                if (minute < 10) {
                    str.append("0");
                }
                str.append(minute);
            } else if (timeinterval < (24 + now.get(Calendar.HOUR_OF_DAY)) * 60 * 60 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)) {
                str.append("昨天");
            } else if (timeinterval < (24 * 2 + now.get(Calendar.HOUR_OF_DAY)) * 60 * 60 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)) {
                str.append("前天");
            } else {
                str.append(new SimpleDateFormat(format).format(new Date(times)));
            }
        } else {
            str.append(new SimpleDateFormat(format).format(new Date(times)));
        }

        return str.toString();
    }

    public static void setSpannable(Context context, TextView textView) {
        CharSequence texts = textView.getText();
        // Emoji are replaced before matching, so link positions are found in the same parsed text
        // the spans are set on.
        texts = EmojiParser.getInstance(context).parse(texts, textView.getTextSize());
        SpannableString spannableString = new SpannableString(texts);
        // Matches an optional http, https or ftp scheme, then a dotted host name or a four-part
        // numeric address, an optional port and an optional path; bare words such as example.com
        // match too.
        String regex = "((http:\\/\\/|ftp:\\/\\/|https:\\/\\/)?)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(\\/[a-zA-Z0-9\\&%_\\./-~-]*)?";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(texts);
        while (m.find()) {
            String web = m.group();
            int star = m.start();
            spannableString.setSpan(new QDURLSpan(web), star, star + web.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
        // The shared touch listener is what makes the QDURLSpan ranges react to taps.
        textView.setOnTouchListener(TouchSpannableListener.getInstance());
    }

    /**
     * jid must be non-null. The default image is set first so a reused view never shows an old
     * avatar while loading; the current user's avatar comes from AvatarLoader, others from
     * UserManager, with the image set on the UI thread. On error or cancel the default stays.
     */
    public static void displayAvatar(String jid, final ImageView avatar) {
        avatar.setImageResource(R.drawable.global_default_boy_g);
        if (jid.equals(CurrentUserHolder.getCurUser().jid)) {
            AvatarLoader.loadAvatar(avatar);
        } else {
            UserManager.getInstance().getUser(jid, 0, new ResultCallback() {
                @Override
                public void onResp(Object obj) {
                    if (obj != null && obj instanceof UserInfo) {
                        final UserInfo info = (UserInfo) obj;
                        UiThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(info.avatar, true, "avatar"), avatar);

                            }
                        });
                    }
                }

                @Override
                public void onError(Object obj) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Only jid is always set; nickname, avatar and gender stay null until the current user's info
     * is loaded.
     */
    public static ComponentUserInfo getMyComponentUserInfo() {
        ComponentUserInfo ret = new ComponentUserInfo();
        ret.jid = CurrentUserHolder.getCurUser().jid;
        if (CurrentUserHolder.getCurUserInfo() != null) {
            ret.nickname = CurrentUserHolder.getCurUserInfo().nickname;
            ret.avatar = CurrentUserHolder.getCurUserInfo().avatar;
            ret.gender = CurrentUserHolder.getCurUserInfo().gender;
        }
        return ret;
    }

    /**
     * Falls back to initValue when jid is empty or the cache has no entry; lite is passed through
     * to the cache.
     */
    public static String getDisplayName(String jid, String initValue, boolean lite) {
        if (!TextUtils.isEmpty(jid)) {
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid, lite);
            if (userInfo != null)
                return userInfo.getDispalyNick();
        }
        return initValue;
    }

    /**
     * Same fallback as getDisplayName, always asking the cache with lite set to true.
     */
    public static String getDisplayAvatar(String jid, String initValue) {
        if (!TextUtils.isEmpty(jid)) {
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
            if (userInfo != null)
                return userInfo.avatar;
        }
        return initValue;
    }

}

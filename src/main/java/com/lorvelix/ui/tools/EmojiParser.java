package com.lorvelix.ui.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's emoji: text carries them as tags "/EM001", "/EM002" ..., each drawn by the drawable
 * resource em001, em002 ... The list holds every tag whose drawable the app has; parse draws the
 * known tags of a text as images at a given size and leaves the rest as text.
 */
public class EmojiParser {

    private static final Pattern TAG = Pattern.compile("/EM\\d{3}");

    private static EmojiParser instance;

    private final Context context;

    /** The emoji the picker offers, in order. */
    public final List<Emoji> emojiList = new ArrayList<>();

    public static class Emoji {
        public final String tag;
        public final int resId;

        Emoji(String tag, int resId) {
            this.tag = tag;
            this.resId = resId;
        }
    }

    private EmojiParser(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        for (int i = 1; i < 1000; i++) {
            int resId = this.context.getResources().getIdentifier(String.format(Locale.US, "em%03d", i), "drawable",
                    this.context.getPackageName());
            if (resId == 0) {
                break;
            }
            emojiList.add(new Emoji(String.format(Locale.US, "/EM%03d", i), resId));
        }
    }

    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser(context);
        }
        return instance;
    }

    public static EmojiParser create(Context context) {
        return getInstance(context);
    }

    /**
     * The position of the picker's delete key: the cell after the last emoji.
     */
    public int getDeleteIndex() {
        return emojiList.size();
    }

    public int getLastIndex() {
        return getDeleteIndex();
    }

    public CharSequence parse(CharSequence text) {
        return parse(text, 0);
    }

    /**
     * The text with its known emoji tags drawn as images size pixels high (0 keeps their own size).
     */
    public CharSequence parse(CharSequence text, float size) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            int resId = findRes(matcher.group());
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                int height = size > 0 ? (int) size : drawable.getIntrinsicHeight();
                int width = drawable.getIntrinsicHeight() > 0
                        ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
                drawable.setBounds(0, 0, width, height);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public CharSequence toSpannable(String text, float size) {
        return parse(text, size);
    }

    public CharSequence getEmojiSpan(String text, float size) {
        return parse(text, size);
    }

    public CharSequence format(String text, float size) {
        return parse(text, size);
    }

    /**
     * Whether the text is made of emoji tags only.
     */
    public boolean isPureEmoji(String text) {
        return text != null && !text.isEmpty() && TAG.matcher(text).replaceAll("").isEmpty();
    }

    /**
     * The text with what stands before cursor removed: a whole emoji tag, or one character.
     */
    public String deleteAt(String text, int cursor) {
        if (cursor <= 0 || cursor > text.length()) {
            return text;
        }
        int start = cursor - 1;
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            if (matcher.end() == cursor) {
                start = matcher.start();
                break;
            }
        }
        return text.substring(0, start) + text.substring(cursor);
    }

    public String removeEmojiBefore(String text, int cursor) {
        return deleteAt(text, cursor);
    }

    private int findRes(String tag) {
        for (Emoji emoji : emojiList) {
            if (emoji.tag.equals(tag)) {
                return emoji.resId;
            }
        }
        return 0;
    }
}

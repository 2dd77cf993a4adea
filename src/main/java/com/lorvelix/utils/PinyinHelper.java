package com.lorvelix.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Splits a name into tokens for sorting and indexing lists by letter: runs of characters below
 * U+0100 other than the space, punctuation included (type 1), one token per Chinese character with
 * its pinyin (type 2), anything else (type 3). The pinyin comes from the platform's ICU
 * transliterator.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private Transliterator transliterator;

    private PinyinHelper() {
        try {
            transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");
        } catch (IllegalArgumentException e) {
            transliterator = null;
        }
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public static class PinyinToken {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /** The characters as written. */
        public String source;
        /** The pinyin of a type 2 token, else the source. */
        public String target;
        /** The contact list's names for source and target. */
        public String initial;
        public String full;

        PinyinToken(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
            this.initial = source;
            this.full = target;
        }
    }

    public ArrayList<PinyinToken> getTokens(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
        if (TextUtils.isEmpty(input)) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == ' ') {
                addLatin(tokens, latin);
            } else if (c < 256) {
                latin.append(c);
            } else if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN && transliterator != null) {
                addLatin(tokens, latin);
                String pinyin = transliterator.transliterate(String.valueOf(c)).trim();
                if (pinyin.length() > 0 && Character.isLetter(pinyin.charAt(0))) {
                    tokens.add(new PinyinToken(PinyinToken.PINYIN, String.valueOf(c), pinyin));
                } else {
                    tokens.add(new PinyinToken(PinyinToken.UNKNOWN, String.valueOf(c), String.valueOf(c)));
                }
            } else {
                addLatin(tokens, latin);
                tokens.add(new PinyinToken(PinyinToken.UNKNOWN, String.valueOf(c), String.valueOf(c)));
            }
        }
        addLatin(tokens, latin);
        return tokens;
    }

    public ArrayList<PinyinToken> toTokens(String input) {
        return getTokens(input);
    }

    private void addLatin(ArrayList<PinyinToken> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            String s = latin.toString();
            tokens.add(new PinyinToken(PinyinToken.LATIN, s, s));
            latin.setLength(0);
        }
    }
}

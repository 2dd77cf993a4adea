/*
 * Orders countries by Chinese name: empty names come first, then names are compared token by token
 * on the upper-cased pinyin token text from PinyinHelper, with the shorter token list first on a
 * tie.
 */
package com.lorvelix.ui.adapter;

import android.text.TextUtils;

import com.lorvelix.entity.Country;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Raw Comparator; both arguments must be Country or the casts throw ClassCastException.
 */
class CountryComparator implements Comparator {
    final CountryCodeAdapter owner;

    CountryComparator(CountryCodeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Country f1=(Country) o1;
        Country f2=(Country) o2;
        return compareCountries(f1, f2);
    }

    public int compareCountries(Country f1, Country f2) {
        String c1 = f1.cname;
        String c2 = f2.cname;
        if (TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2)) {// 空放到前面
            return -1;
        } else if (!TextUtils.isEmpty(c1) && TextUtils.isEmpty(c2)) {// 空放到前面
            return 1;
        } else if (TextUtils.isEmpty(c1) && TextUtils.isEmpty(c2)) {// 空=空
            return 0;
        }

        final ArrayList<PinyinHelper.PinyinToken> elements1 = PinyinHelper.getInstance().getTokens(c1);
        final ArrayList<PinyinHelper.PinyinToken> elements2 = PinyinHelper.getInstance().getTokens(c2);
        int min = Math.min(elements1.size(), elements2.size());
        // Each token compares as its target text when its type is 2 and otherwise as its source
        // text, upper-cased.
        for (int index = 0; index < min; ++index) {
            String v1 = null;
            if (elements1.get(index).type == 2) {
                v1 = elements1.get(index).target.toUpperCase();
            } else {
                v1 = elements1.get(index).source.toUpperCase();
            }
            String v2 = null;
            if (elements2.get(index).type == 2) {
                v2 = elements2.get(index).target.toUpperCase();
            } else {
                v2 = elements2.get(index).source.toUpperCase();
            }


            // A type 1 token whose first character is not a letter according to CharUtils sorts
            // after any other token; two such tokens compare as plain strings.
            if (v1 != null && v2 != null && v1.length() > 0 && v2.length() > 0) {
                if (elements1.get(index).type == 1 && !CharUtils.isLetter(v1.charAt(0)) && elements2.get(index).type == 1 && !CharUtils.isLetter(v2.charAt(0))) {
                    return v1.compareTo(v2);
                } else if (elements1.get(index).type == 1 && !CharUtils.isLetter(v1.charAt(0))) {
                    return 1;
                } else if (elements2.get(index).type == 1 && !CharUtils.isLetter(v2.charAt(0))) {
                    return -1;
                }
            }
            // Otherwise the first unequal pair decides by String.compareTo.
            if (v1.compareTo(v2) != 0) {
                return v1.compareTo(v2);
            }
        }
        // When all shared tokens are equal, the name with fewer tokens comes first, e.g. 2 tokens
        // against 3 gives -1.
        return (elements1.size() < elements2.size()) ? -1 : ((elements1.size() > elements2.size()) ? 1
                : 0);
    }

}

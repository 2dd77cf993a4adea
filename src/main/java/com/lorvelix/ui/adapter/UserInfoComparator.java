/*
 * Orders buddies by display name, which is the alias or else the nickname. Names are tokenized the
 * same way BuddyListAdapter picks section letters. Users without a name come first, then names are
 * compared token by token, and a name whose tokens all match a longer one sorts first.
 */
package com.lorvelix.ui.adapter;

import android.text.TextUtils;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.Comparator;

class UserInfoComparator implements Comparator {
    final BuddyListAdapter adapter;

    UserInfoComparator(BuddyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareAliases((UserInfo) o1, (UserInfo) o2);
    }

    public int compareAliases(UserInfo user1, UserInfo user2)
    {
        String alias1 = user1.alias;
        if (TextUtils.isEmpty(alias1)) {
            alias1 = user1.nickname;
        }

        String alias2 = user2.alias;
        if (TextUtils.isEmpty(alias2)) {
            alias2 = user2.nickname;
        }

        // An empty name sorts before any non-empty one, and two empty names are equal.
        if (TextUtils.isEmpty(alias1) && !TextUtils.isEmpty(alias2)) {
            return -1;
        } else if (!TextUtils.isEmpty(alias1) && TextUtils.isEmpty(alias2)) {
            return 1;
        } else if (TextUtils.isEmpty(alias1) && TextUtils.isEmpty(alias2)) {
            return 0;
        }

        // A name starting with a space is replaced as a whole by "#" before tokenizing.
        if (alias1.charAt(0) == ' ') {
            alias1 = "#";
        }
        if (alias2.charAt(0) == ' ') {
            alias2 = "#";
        }
        ArrayList<PinyinHelper.PinyinToken> a1 = PinyinHelper.getInstance().getTokens(alias1);
        ArrayList<PinyinHelper.PinyinToken> a2 = PinyinHelper.getInstance().getTokens(alias2);
        int l = Math.min(a1.size(), a2.size());
        for (int i = 0; i < l; i++) {
            String ka = null;
            // A type-2 token's key is its target text and any other token's key is its source
            // text, uppercased, as for the section letters.
            if (a1.get(i).type == 2) {
                ka = a1.get(i).target.toUpperCase();
            } else {
                ka = a1.get(i).source.toUpperCase();
            }
            String kb = null;
            if (a2.get(i).type == 2) {
                kb = a2.get(i).target.toUpperCase();
            } else {
                kb = a2.get(i).source.toUpperCase();
            }

            if (ka != null && kb != null && ka.length() > 0 && kb.length() > 0) {
                // A type-1 token whose key CharUtils does not count as a letter sorts after other
                // tokens at that position, and two such tokens compare by key. For example, if key
                // "9" is such a token, it returns 1 against "B".
                if (a1.get(i).type == 1 && !CharUtils.isLetter(ka.charAt(0))
                        && a2.get(i).type == 1 && !CharUtils.isLetter(kb.charAt(0))) {
                    return ka.compareTo(kb);
                } else if (a1.get(i).type == 1 && !CharUtils.isLetter(ka.charAt(0)))
                    return 1;
                else if (a2.get(i).type == 1 && !CharUtils.isLetter(kb.charAt(0)))
                    return -1;
            }
            int r = ka.compareTo(kb);
            if (r != 0)
                return ka.compareTo(kb);
        }
        // When all shared tokens match, fewer tokens sort first, so [ZHANG] comes before [ZHANG,
        // SAN].
        if (a1.size() < a2.size()) {
            return -1;
        } else if (a1.size() > a2.size()) {
            return 1;
        }
        return 0;
    }

}

/*
 * An LRU cache of UserInfo in which every entry weighs 50, so maxSize caps the entry count at
 * maxSize / 50 (524288 / 50 = 10485 entries for UserInfoCache's stranger tier).
 */
package com.lorvelix.model;

import android.support.v4.util.LruCache;

import com.lorvelix.db.bean.UserInfo;

class SizedUserInfoCache extends LruCache {
    final UserInfoCache owner;
    SizedUserInfoCache(UserInfoCache owner,int maxSize) {
        super(maxSize);
        this.owner=owner;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return entrySize((String)key,(UserInfo)value);
    }
    protected int entrySize(String key, UserInfo userInfo) {
        return 50;
    }
}

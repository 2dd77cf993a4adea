package com.lorvelix.utils.group;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.utils.GroupNameUtil;
import com.lorvelix.utils.JsonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * Groups as the interaction screens see them. A group also stands as a jid of its own, the
 * negative of its gid (so jids <= 0 are groups): a group that is blacked out (stat 1) speaks in
 * interactions under that jid instead of its members' own.
 */
public class GroupManager {

    private static final int AVATAR_SIDE = 120;

    private static GroupManager instance;

    public static synchronized GroupManager getInstance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    public GroupInfo getGroup(long gid, boolean isDefault) {
        return GroupInfoCache.getInstance().getGroup(gid, isDefault);
    }

    /** The group's own jid. */
    public long getGroupJid(long gid) {
        return -Math.abs(gid);
    }

    /** The jid under which I speak in the group's interactions: the group's own jid. */
    public long getMyJid(long gid) {
        return getGroupJid(gid);
    }

    /** The name of the group whose jid is groupJid; "" for a group not known here. */
    public String getGroupName(int groupJid) {
        GroupInfo group = getGroup(Math.abs((long) groupJid), true);
        return group == null ? "" : GroupNameUtil.getGroupName(group);
    }

    /**
     * The picture of the group whose jid is groupJid: its first four members' avatars that are
     * already loaded, in a 2 x 2 grid; null when none is.
     */
    public Bitmap getGroupAvatar(int groupJid) {
        GroupInfo group = getGroup(Math.abs((long) groupJid), true);
        if (group == null || !ImageLoader.getInstance().isInited()) {
            return null;
        }
        Bitmap out = null;
        try {
            JSONArray members = JsonUtil.parseArray(group.member);
            int drawn = 0;
            for (int i = 0; members != null && i < members.length() && drawn < 4; i++) {
                JSONObject member = members.optJSONObject(i);
                String url = ImageUrlBuilder.buildUrl(member == null ? null : member.optString("avatar"), "avatar");
                File file = url == null ? null : DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
                Bitmap avatar = file == null ? null : BitmapFactory.decodeFile(file.getPath());
                if (avatar == null) {
                    continue;
                }
                if (out == null) {
                    out = Bitmap.createBitmap(AVATAR_SIDE, AVATAR_SIDE, Bitmap.Config.ARGB_8888);
                }
                int half = AVATAR_SIDE / 2;
                int left = (drawn % 2) * half;
                int top = (drawn / 2) * half;
                new Canvas(out).drawBitmap(avatar, null, new Rect(left, top, left + half, top + half), null);
                drawn++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}

/*
 * Tracks mailbox entries of type 0 whose user is not a buddy or is missing from the user cache.
 * One shared instance holds the tracked mail ids, a count equal to their number, and a public
 * flag. The two single-item track methods add ids, trackMailBoxes rebuilds the set from a list,
 * and clearTracked deletes each tracked id's mailbox from the database before resetting.
 * containsUnbuddyMail and queryUnbuddyMailBoxes only read; the second one queries the database.
 */
package com.lorvelix.group;

import android.text.TextUtils;

import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.model.UserInfoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnbuddyMailTracker {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile UnbuddyMailTracker instance;
    /**
     * Always equals the number of keys in pendingIds, since it rises only when a new id is added
     * and is reset together with the map.
     */
    private int count = 0;
    /**
     * Used as a set: each id maps to itself, and tracking the same id again is ignored.
     */
    private Map<String, String> pendingIds = new HashMap<>();
    /**
     * Set by trackMailBox and trackMailId once any non-buddy id is tracked; only clearTracked sets
     * it back to false.
     */
    public boolean hasUnbuddyMail = false;

    private UnbuddyMailTracker() {
    }

    public static UnbuddyMailTracker getInstance() {
        UnbuddyMailTracker unbuddyMailTracker;
        if (instance == null) {
            synchronized (UnbuddyMailTracker.class) {
                if (instance == null) {
                    instance = new UnbuddyMailTracker();
                }
                unbuddyMailTracker = instance;
            }
        } else {
            unbuddyMailTracker = instance;
        }
        return unbuddyMailTracker;
    }

    /**
     * For example, a list with one type-0 box whose user is not in the cache gives true. A null or
     * empty list, or one with only buddies or other types, gives false.
     */
    public boolean containsUnbuddyMail(List<MailBox> mailBoxes) {
        boolean z;
        if (mailBoxes != null) {
            int unbuddyCount = 0;
            for (MailBox next : mailBoxes) {
                if (next.mail_type == 0) {
                    UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(next.mail_id);
                    if (userInfo == null || !userInfo.isBuddy()) {
                        unbuddyCount++;
                    }
                }
            }
            if (unbuddyCount >= 1) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    public void trackMailBox(MailBox mailBox) {
        if (mailBox.mail_type == 0) {
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(mailBox.mail_id);
            if (userInfo == null || !userInfo.isBuddy()) {
                if (!this.pendingIds.containsKey(mailBox.mail_id)) {
                    this.pendingIds.put(mailBox.mail_id, mailBox.mail_id);
                    this.count++;
                }
                // Checked even when the id was already tracked, so the flag is true after every
                // non-buddy call.
                if (this.count >= 1) {
                    this.hasUnbuddyMail = true;
                }
            }
        }
    }

    /**
     * Same as trackMailBox but takes the type and id directly. Calling it twice with type 0 and
     * the same unknown id tracks that id once: count goes from 0 to 1, then stays at 1.
     */
    public void trackMailId(int type, String mailId) {
        if (type == 0) {
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(mailId);
            if (userInfo == null || !userInfo.isBuddy()) {
                if (!this.pendingIds.containsKey(mailId)) {
                    this.pendingIds.put(mailId, mailId);
                    this.count++;
                }
                if (this.count >= 1) {
                    this.hasUnbuddyMail = true;
                }
            }
        }
    }

    /**
     * Each tracked id's type-0 mailbox is deleted from the database before the in-memory count,
     * flag and set are reset.
     */
    public void clearTracked() {
        for (String mailId : this.pendingIds.keySet()) {
            MailBoxDAO.deleteMailBox(mailId, 0);
        }
        this.count = 0;
        this.hasUnbuddyMail = false;
        this.pendingIds.clear();
    }

    /**
     * Reads the full mailbox list from the database. It keeps type-0 boxes that have a non-empty
     * id other than 10000001 and whose user is missing from the cache or is not a buddy. Tracked
     * state is not changed.
     */
    public List<MailBox> queryUnbuddyMailBoxes() {
        List<MailBox> arrayList = new ArrayList<>();
        List<MailBox> mailBoxList = MailBoxDAO.queryMailBoxList();
        if (mailBoxList != null) {
            for (MailBox mailBox : mailBoxList) {
                if (mailBox.mail_type == 0) {
                    UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(mailBox.mail_id);
                    if (!TextUtils.isEmpty(mailBox.mail_id) && !mailBox.mail_id.equals("10000001")) {
                        if (userInfo != null) {
                            if (userInfo.isBuddy()) {
                                continue;
                            }
                        }
                        arrayList.add(mailBox);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Replaces the tracked set with the non-buddy type-0 ids in the list. A null list leaves the
     * state as it was, and the flag is not changed in either case.
     */
    public void trackMailBoxes(List<MailBox> mailBoxes) {
        if (mailBoxes != null) {
            this.count = 0;
            this.pendingIds.clear();
            for (MailBox next : mailBoxes) {
                if (next.mail_type == 0) {
                    UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(next.mail_id);
                    if ((userInfo == null || !userInfo.isBuddy()) && !this.pendingIds.containsKey(next.mail_id)) {
                        this.pendingIds.put(next.mail_id, next.mail_id);
                        this.count++;
                    }
                }
            }
        }
    }
}

/*
 * A friend record persisted through EADBField annotations, with jid as the required unique column,
 * plus memory-only fields for the invite state. fromMatchInfo builds one from a match result and
 * picks a random background colour. clone copies the persisted fields into a fresh object.
 */
package com.lorvelix.components.chance.db.entity;

import android.text.TextUtils;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.components.chance.entity.MatchInfo;
import com.lorvelix.qdapp.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class Friend implements Serializable {

    /**
     * Builds a new object field by field instead of calling super.clone, so Cloneable is not
     * needed. Only the annotated fields are copied: state, has_send_invite and local_stat return
     * to their defaults of 0 and false, and strings are shared.
     */
    @Override
    public Friend clone() {
        Friend user = new Friend();
        user.avatar = avatar;
        user.friendly = friendly;
        user.gender = gender;
        user.is_complelt_tip = is_complelt_tip;
        user.is_distribute = is_distribute;
        user.jid = jid;
        user.lables = lables;
        user.nick_name = nick_name;
        user.update_time = update_time;
        user.bg_color = bg_color;

        user.birthday = birthday;
        user.complete_time = complete_time;
        user.match_time = match_time;
        return user;
    }

    @EADBField(mode = {EADBField.EADBFieldMode.NotNull, EADBField.EADBFieldMode.Unique})
    public String jid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String nick_name;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String avatar;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gender;

    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean is_distribute;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String lables;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long update_time;

    /**
     * Holds a colour resource id from mBgIds, not a colour value.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int bg_color;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int friendly = 1;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int is_complelt_tip;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String birthday;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long complete_time;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long match_time;

    /**
     * The friend list's view of the invite state (0 friend, 1 invited, 2-6 the invite and delete
     * steps); kept in memory only, like has_send_invite and local_stat.
     */
    public int state;

    public boolean has_send_invite;

    public int local_stat;

    public static final int TYPE_NO_TIP = 0;
    public static final int TYPE_HAS_TIP = 1;

    public Friend() {
        // New friends get the first colour, and fromMatchInfo and clone replace it.
        bg_color = mBgIds[0];
    }

    public static int[] mBgIds = {R.color.color_96b5e9,
            R.color.color_908de8,
            R.color.color_52bdf0,
            R.color.color_1dceda,
            R.color.color_fb946b,
            R.color.color_76e298,
            R.color.color_dd7cd0,
            R.color.color_fa758c,
            R.color.color_ffbc4b};



    public static Friend fromMatchInfo(MatchInfo matchInfo) {
        // Parses in the device's default time zone. SimpleDateFormat is not thread-safe, so a new
        // one is made per call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Friend friend = new Friend();
        friend.jid = matchInfo.userInfo.jid;
        friend.gender = matchInfo.userInfo.gender;
        friend.friendly = matchInfo.familiarity;
        friend.nick_name = matchInfo.userInfo.nickname;
        friend.avatar = matchInfo.userInfo.avatar;

        // Picks an index from 0 to 8 at random, choosing one of the nine resource ids.
        friend.bg_color = mBgIds[new Random().nextInt(mBgIds.length)];
        // update_time is in milliseconds since the epoch.
        friend.update_time = System.currentTimeMillis();
        try {
            // match_time and complete_time both come from matchTime, and an empty string gives 0.
            // If parsing fails, the exception is thrown on this line, so both stay 0 and the
            // friend is still returned.
            friend.match_time = TextUtils.isEmpty(matchInfo.matchTime) ? 0 : sdf.parse(matchInfo.matchTime).getTime();
            friend.complete_time = TextUtils.isEmpty(matchInfo.matchTime) ? 0 : sdf.parse(matchInfo.matchTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        friend.is_complelt_tip = matchInfo.completeHint;
        friend.birthday = matchInfo.userInfo.birthday;
        return friend;
    }
}

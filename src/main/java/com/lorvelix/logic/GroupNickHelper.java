package com.lorvelix.logic;

import android.content.Context;
import android.text.TextUtils;

import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The names group notices show: a member as the group knows them ("you" for the user), and the
 * text of the join and leave notices.
 */
public class GroupNickHelper {

    /**
     * The name of the user described by member (jid, nickname) in group gid.
     */
    public static String getNickFromJson(Context context, JSONObject member, long gid) {
        if (member == null) {
            return "";
        }
        String jid = member.optString("jid");
        if (isMe(jid)) {
            return context.getString(R.string.you);
        }
        String nick = getMemberNick(context, jid, gid, false);
        return TextUtils.isEmpty(nick) ? GroupInfo.getDisplayNick(member) : nick;
    }

    /**
     * The name of member jid in group gid, from the group's member list; withMe names the user
     * by their own nick rather than "you".
     */
    public static String getMemberNick(Context context, String jid, long gid, boolean withMe) {
        if (!withMe && isMe(jid)) {
            return context.getString(R.string.you);
        }
        GroupInfo group = GroupInfoCache.getInstance().getGroup(gid, true);
        String nick = group == null ? null : GroupInfo.getDisplayNick(jid, JsonUtil.parseArray(group.member));
        return nick == null ? "" : nick;
    }

    /**
     * The notice of a member joining (9, 1007) or leaving (1008) the group.
     */
    public static String getGroupTipText(Context context, QdGroupMsg msg) {
        JSONObject content = JsonUtil.parse(msg.content);
        String jid = content == null ? msg.jid : content.optString("jid", msg.jid);
        String nick = content != null && content.has("nickname") ? getNickFromJson(context, content, msg.gid)
                : getMemberNick(context, jid, msg.gid, false);
        if (msg.msgtype == 1008) {
            return nick + "退出了群聊";
        }
        return nick + "加入了群聊";
    }

    private static boolean isMe(String jid) {
        return CurrentUserHolder.getCurUser() != null && CurrentUserHolder.getCurUser().jid.equals(jid);
    }
}

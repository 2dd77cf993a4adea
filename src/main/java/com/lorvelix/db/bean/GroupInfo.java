/*
 * Stores a group's settings and membership as a database bean, inheriting top and mute from
 * ChatSettingData. member holds a JSON array of member objects keyed by jid, nickname,
 * self_nickname and avatar. The display helpers parse that array to build a group name from up to
 * five members and to find one member's nickname or avatar. Nicknames fall back from the member's
 * nickname to the cached user's alias, then to self_nickname. The convert methods copy a
 * QdGroupInfo's fields and leave display_nick and the boolean flags at their defaults.
 */
package com.lorvelix.db.bean;

import android.text.TextUtils;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.protocol.model.QdGroupInfo;
import com.lorvelix.ui.tools.BlankTextUtil;
import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfo extends ChatSettingData {

    public static final int STAT_NORMAL = 0;     // 正常
    public static final int STAT_BLACKOUT = 1;   // 封禁
    public static final int STAT_REPORTED = 2;   // 被举报
    public static final int STAT_DESTROYED = 3;  // 被销毁

    public static final int QR_CODE_ON = 1;    // 显示二维码
    public static final int QR_CODE_OFF = 0;   // 不显示二维码

    public static final String TABLE_NAME = GroupInfo.class
            .getSimpleName();

    @EADBField(mode = EADBField.EADBFieldMode.NotNull,type = EADBField.EADBFieldType.Integer)
    public long gid;   //gid
    
    /**
     * getDisplayGname returns name whenever it is non-empty. A new bean therefore shows this
     * default until name is set to null or empty, for example by copying a null name from
     * QdGroupInfo.
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String name="群聊";
    
    @EADBField(mode = EADBField.EADBFieldMode.NotNull,type = EADBField.EADBFieldType.Text)
    public String owner;
    
    @EADBField(mode = EADBField.EADBFieldMode.NotNull,type = EADBField.EADBFieldType.Integer)
    public int member_count;  //成员个数
    
    @EADBField(mode = EADBField.EADBFieldMode.NotNull,type = EADBField.EADBFieldType.Integer)
    public int max_membere_count;  //最大成员个数
    
    @EADBField(mode = {EADBField.EADBFieldMode.NotNull},type = {EADBField.EADBFieldType.Integer})
    public int type;  //群类型
    
    @EADBField(mode = {EADBField.EADBFieldMode.NotNull},type = {EADBField.EADBFieldType.Integer})
    public int stat;
    
    @EADBField(type={EADBField.EADBFieldType.Text})
    public String position;
    
    @EADBField(mode = {EADBField.EADBFieldMode.NotNull}, type = {EADBField.EADBFieldType.Text})
    public String member;  //json
    
    /**
     * blackout_end_time and last_message_id carry no EADBField annotation, but
     * convertQdGroupInfoToGroupInfo still copies them.
     */
    public int blackout_end_time;
    
    public long last_message_id; //最后一次接收消息的msg_id
    
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int qr_code = QR_CODE_ON;  // 0-关闭二维码 1-显示二维码

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int display_nick = 1;
    
    public boolean light_btn_status;
    
    public boolean blacking;

    public boolean proposer;
    
    /**判断展示名***/
    public String getDisplayGname() {
        return getDisplayGname(false);
    }

    /**
     * A non-empty name is returned first. Otherwise a blank member gives "群聊", and anything else
     * is parsed to join the first five members' display nicks with "、". With withCount,
     * "(member_count)" is appended. Example: members A, B, C with member_count 3 and withCount
     * true give "A、B、C(3)". If member is not valid JSON, the exception is caught and "" is
     * returned.
     */
    public String getDisplayGname(boolean withCount) {
        if(!TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        if(BlankTextUtil.isEmpty(member)) {
            sb.append("群聊");
        } else {
            try {
                JSONArray array = NBSJSONArrayInstrumentation.init(member);
                int len = Math.min(5, array.length());
                for (int i=0; i<len; i++) {
                    JSONObject object = array.optJSONObject(i);
                    sb.append(getDisplayNick(object));
                    // The separator goes only between names, so no "、" follows the last one.
                    if(i<len-1) {
                        sb.append("、");
                    }
                }
                if(withCount) {
                    sb.append("(").append(member_count).append(")");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Lookup order is the object's nickname, then the cached user's alias for its jid, then
     * self_nickname. Because optString returns "" for missing keys, the result is "" when none of
     * these is set.
     */
    public static String getDisplayNick(JSONObject object) {
        String nick = object.optString("nickname");
        if(TextUtils.isEmpty(nick)) {
            UserInfo user = UserInfoCache.getInstance().getUserInfo(object.optString("jid"));
            if(user != null && !TextUtils.isEmpty(user.alias)) {
                nick = user.alias;
            } else {
                nick = object.optString("self_nickname");
            }
        }
        return nick;
    }
    
    /**
     * Returns the avatar of the first entry whose jid matches. It returns null when array is null,
     * no entry matches, or an entry is not a JSON object, since that JSONException is caught.
     */
    public static String getAvatar(String jid, JSONArray array) {
        if(array!=null) {
            try {
                for (int i=0,len=array.length(); i<len; i++) {
                    JSONObject object = array.getJSONObject(i);
                    if(jid.equals(object.optString("jid"))) {
                        return object.optString("avatar");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Reads only its arguments and no field of this bean. Returns the first matching entry's raw
     * nickname, "" if that entry has no nickname, or null when nothing matches or nicks is not
     * valid JSON.
     */
    public String queryNick(String nicks,String jid){
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(nicks);
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject object = array.getJSONObject(i);
                if (jid.equals(object.optString("jid"))) {
                    String nickname = object.optString("nickname");
                    return nickname;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * The nickname is looked up in the cached group's member JSON. When that yields nothing, the
     * jid is returned instead, unless the group is missing or STAT_BLACKOUT. Example: a cached
     * group with stat 0 and no matching member gives the jid. With stat 1 the result stays null or
     * "".
     */
    public  static String queryNick(long gid,String jid){
        String nickname = null;
        GroupInfo info = GroupInfoCache.getInstance().getGroup(gid, true);
        if(info!=null){
            try {
                // parseArray may return null, which skips the lookup. Any exception is caught and
                // leaves nickname null.
                JSONArray array = JsonUtil.parseArray(info.member);
                if(array!=null) {
                    nickname = getDisplayNick(jid,array);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(TextUtils.isEmpty(nickname)) {
            if(info!=null&&info.stat!=GroupInfo.STAT_BLACKOUT){
                nickname = jid;
            }
        }
        return nickname;
    }
    
    /**
     * Matches the first entry with the same jid and hands it to the object form, so the nickname,
     * alias, self_nickname order applies. Returns null when no entry matches.
     */
    public static String getDisplayNick(String jid,JSONArray array){
        if(array!=null) {
            try {
                for (int i=0,len=array.length(); i<len; i++) {
                    JSONObject object = array.getJSONObject(i);
                    if(jid.equals(object.optString("jid"))) {
                        return getDisplayNick(object);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /*********QdGroupInfo数据转换成GroupInfo数据********/

    public static GroupInfo convertQdGroupInfoToGroupInfo(QdGroupInfo quGroupInfo) {
        // A null input gives null instead of an empty bean.
        if (quGroupInfo == null) {
            return null;
        }

        GroupInfo groupInfo = new GroupInfo();
        groupInfo.gid = quGroupInfo.gid;
        groupInfo.name = quGroupInfo.name;
        groupInfo.owner = quGroupInfo.owner;
        groupInfo.member_count = quGroupInfo.member_count;
        groupInfo.max_membere_count = quGroupInfo.max_membere_count;
        groupInfo.type = quGroupInfo.type;
        groupInfo.stat = quGroupInfo.stat;
        groupInfo.position = quGroupInfo.position;
        groupInfo.member = quGroupInfo.member;
        groupInfo.blackout_end_time = quGroupInfo.blackout_end_time;
        groupInfo.last_message_id = quGroupInfo.last_message_id;
        groupInfo.top = quGroupInfo.top;
        groupInfo.mute = quGroupInfo.mute;
        groupInfo.qr_code = quGroupInfo.qr_code;
        return groupInfo;
    }

    /**
     * A null list gives null. Otherwise the result has one converted bean per element in the same
     * order, and a null element becomes a null entry.
     */
    public static List<GroupInfo> convertQdGroupInfoArrayToGroupInfoArray(List<QdGroupInfo> qdGroupInfoArray) {
        if (qdGroupInfoArray == null) {
            return null;
        }

        List<GroupInfo> groupInfoArray = new ArrayList<GroupInfo>();
        for (int i = 0; i < qdGroupInfoArray.size(); i++) {
            groupInfoArray.add(GroupInfo.convertQdGroupInfoToGroupInfo(qdGroupInfoArray.get(i)));
        }
        return groupInfoArray;
    }
}

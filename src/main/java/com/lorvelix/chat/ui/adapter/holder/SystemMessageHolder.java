/*
 * Renders system-notice rows as one line of text in a SystemMessageView. bindData stores each
 * non-null item in the message field and rebuilds the text from it, so the last item wins. Type 23
 * shows a nick, a colon and the content's status field. Group messages of types 1006, 1007, 1008,
 * 9, 1012, 1013, 1021 and 1100001 get notice text assembled from the JSON content, the cached
 * GroupInfo and the user cache. updateContent is public and reads the stored message, so it
 * depends on a bind having stored one first.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.SystemMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.logic.GroupNickHelper;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

@ViewHolder(type = 5)
public class SystemMessageHolder extends BaseMessageHolder {

    private static final String TAG = SystemMessageHolder.class.getSimpleName();

    private Context context;
    private SystemMessageView systemView;

    /**
     * Last message passed to setMessage; updateContent reads it, and it stays null until the first
     * bind.
     */
    private QdBaseMsg message;

    public SystemMessageHolder(Context context, View view) {
        super(view);
        this.context = context;
        systemView = (SystemMessageView) view;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        List<IItemData> msgList = group.getItems();
        for (IItemData data : msgList) {
            if (data != null) {
                setMessage((QdBaseMsg) data);
            }
        }
    }

    private void setMessage(QdBaseMsg message) {
        this.message = message;
        updateContent();
    }

    public void updateContent() {
        // Type 23 is handled for any message class; every other type is rendered only for
        // QdGroupMsg instances.
        if (message.msgtype == 23) {
            // A non-zero direct shows the cached nick of message.jid, falling back to the raw jid;
            // zero shows the current user's nick. For example, nick N and status S give N:S.
            if (message.direct != 0) {
                UserInfo info = UserInfoCache.getInstance().getUserInfo(message.jid, true);
                String nick = info != null ? info.getDispalyNick() : message.jid;
                JSONObject obj = JsonUtil.toJSONObject(message.content);
                // Content that does not parse as a JSON object leaves the text view as it was.
                if (obj != null) {
                    systemView.getContentView().setText(nick + ":" + obj.optString("status"));
                }
            } else {
                JSONObject obj = JsonUtil.toJSONObject(message.content);
                if (obj != null) {
                    UserInfo userInfo = CurrentUserHolder.getCurUserInfo();
                    // An absent current user or an empty nick falls back to the fixed 我 ("me")
                    // prefix before the colon.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getDispalyNick())) {
                        systemView.getContentView().setText(userInfo.getDispalyNick() + ":" + obj.optString("status"));
                    } else {
                        systemView.getContentView().setText("我:" + obj.optString("status"));
                    }
                }
            }
        } else {
            if (message instanceof QdGroupMsg) {
                //1.user info
                String jid = CurrentUserHolder.getCurUser() != null ? CurrentUserHolder.getCurUser().jid : null;
                //2.group info
                QdGroupMsg groupMsg = (QdGroupMsg) message;
                // When GroupInfoCache returns null, none of the group types below is rendered.
                GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(groupMsg.gid, true);
                if (groupInfo != null) {
                    // Parsed from the group's stored member JSON; the 1012 and 1013 branches
                    // resolve nicks against it.
                    JSONArray memberInfo = JsonUtil.toJSONArray(groupInfo.member);
                    // Builds "<invited names>被<inviter>拉入群聊". The current user is listed as the
                    // localized "you" string, and the inviter is skipped because it is named at
                    // the end. Other members are named by GroupInfo.getDisplayNick, looked up in
                    // the message's own members array rather than the group's.
                    if (message.msgtype == 1006) {
                        JSONObject contentObj = JsonUtil.toJSONObject(message.content);
                        JSONObject inviterObj = contentObj.optJSONObject("inviter");
                        JSONArray membersArr = contentObj.optJSONArray("members");
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < membersArr.length(); i++) {
                            JSONObject item = membersArr.optJSONObject(i);
                            if (item.optString("jid").equals(jid)) {
                                sb.append(context.getResources().getString(R.string.you)).append("、");
                            } else if (inviterObj.optString("jid").equals(item.optString("jid"))) {
                                // the inviter is named separately below
                            } else {
                                String item_nick = GroupInfo.getDisplayNick(item.optString("jid"), membersArr);
                                sb.append(item_nick).append("、");
                            }
                        }
                        // Every appended name carries a trailing 、, so removing the last character
                        // drops only the final separator; "you、B、" becomes "you、B". If only the
                        // inviter was listed, sb stays empty and the text begins directly with 被.
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        // The inviter's nick is resolved by GroupNickHelper from the inviter JSON
                        // and the group id.
                        String inviterNick = GroupNickHelper.getNickFromJson(context, inviterObj, groupMsg.gid);
                        sb.append("被").append(inviterNick).append("拉入群聊");
                        systemView.getContentView().setText(sb.toString());
                    } else if (message.msgtype == 1007 || message.msgtype == 1008 || message.msgtype == 9) {
                        String myNick = GroupNickHelper.getGroupTipText(context, groupMsg);
                        systemView.getContentView().setText(myNick);
                    } else if (message.msgtype == 1013) {
                        // The changer's jid is resolved against the group's member list, and the
                        // new nickname is read from group_nickname_new.
                        JSONObject contentObj = JsonUtil.toJSONObject(message.content);
                        String nickName = contentObj.optString("group_nickname_new");
                        String jid1 = contentObj.optString("jid");

                        String modifyMan = GroupInfo.getDisplayNick(jid1, memberInfo);
                        StringBuilder sb = new StringBuilder();
                        sb.append(modifyMan).append("将群昵称改为:").append(nickName);
                        systemView.getContentView().setText(sb.toString());
                    } else if (message.msgtype == 1012) {
                        // Same pattern as the nickname change, with the new name taken from
                        // group_name.
                        JSONObject contentObj = JsonUtil.toJSONObject(message.content);
                        String modiMan = GroupInfo.getDisplayNick(contentObj.optString("jid"), memberInfo);
                        String modifiedName = contentObj.optString("group_name");

                        StringBuilder sb = new StringBuilder();
                        sb.append(modiMan).append("将群名称改为:").append(modifiedName);
                        systemView.getContentView().setText(sb.toString());

                    } else if (message.msgtype == 1021) {
                        //通过扫描二维码加入群：xxx
                        JSONObject contentObj = JsonUtil.toJSONObject(message.content);

                        // The jid field names the member who joined; GroupNickHelper resolves it
                        // within this group before the fixed suffix is appended.
                        String joiner = contentObj.optString("jid");
                        String joinerDisplayNick = GroupNickHelper.getMemberNick(context, joiner, groupMsg.gid, false);

                        systemView.getContentView().setText(joinerDisplayNick + "通过扫描二维码加入群聊");
                    } else if (message.msgtype == 1100001) {
                        // Here the content is a JSON array of jids rather than an object. Each jid
                        // is shown by its cached nick or, when uncached, by the raw jid, between a
                        // fixed prefix and suffix.
                        JSONArray persons = JsonUtil.toJSONArray(message.content);
                        if (persons != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("由于隐私设置，");
                            for (int i = 0; i < persons.length(); i++) {
                                String jid1 = persons.optString(i);
                                UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(jid1, true);
                                if (userInfo != null) {
                                    sb.append(userInfo.getDispalyNick());
                                } else {
                                    sb.append(jid1);
                                }
                                // The separator follows every entry except the last, so [a, b, c]
                                // yields a、b、c; an empty array yields just the prefix and suffix.
                                if (i != persons.length() - 1) {
                                    sb.append("、");
                                }
                            }
                            sb = sb.append("将不会被拉入群聊");

                            systemView.getContentView().setText(sb.toString());
                        }
                    }
                }
            }
        }
    }
}

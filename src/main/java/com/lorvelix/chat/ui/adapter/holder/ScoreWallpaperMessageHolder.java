/*
 * Renders the notice that a chat wallpaper switched to the higher scorer, for view type 16. Group
 * messages take "userinfo.jid" from the JSON content and name that user from the cached group's
 * member list; one-to-one messages use the cached peer and the message direction. Both paths end
 * the text with six spaces, put a clickable help-icon span over five of them that opens the score
 * rules, and set a view tap that opens the chat-background screen. Later items in the group
 * overwrite earlier ones.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.clickImagespan.ClickableImageSpan;
import com.lorvelix.ui.view.clickImagespan.ClickableMovementMethod;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

@ViewHolder(type = 16)
public class ScoreWallpaperMessageHolder extends BaseMessageHolder {

    private SystemMessageView messageView;
    Context context;

    public ScoreWallpaperMessageHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        messageView = (SystemMessageView) itemView;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase listener) {
        List<IItemData> datas = group.getItems();
        for (IItemData data : datas) {
            if (data == null) {
                Logger.log("Group", "msg is null");
                continue;
            }
            showScoreMessage((QdBaseMsg) data);
        }
    }

    private void showScoreMessage(QdBaseMsg qdBaseMsg) {
        // The group branch renders only when content parses, has "userinfo" and the group is
        // cached. Otherwise the view is left with empty text and no listener.
        if(qdBaseMsg instanceof QdGroupMsg) {
            messageView.getContentView().setText("");
            messageView.getContentView().setOnClickListener(null);
            JSONObject systemObj = JsonUtil.parseObject(qdBaseMsg.content);
            if(systemObj != null) {
                JSONObject userinfoObj = systemObj.optJSONObject("userinfo");
                if(userinfoObj != null) {
                    String jid = userinfoObj.optString("jid");
                    GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(((QdGroupMsg) qdBaseMsg).gid, true);
                    if(groupInfo != null) {
                        String nick;
                        String tag;
                        JSONArray memberArray = JsonUtil.parseArray(groupInfo.member);
                        // Someone else's jid gets the member-list display nick and the
                        // third-person tag; the current user's own jid uses the first-person word
                        // for both.
                        if(!CurrentUserHolder.getCurUser().jid.equals(jid)) {
                            tag = "他";
                            nick = GroupInfo.getDisplayNick(jid, memberArray);
                        } else {
                            nick = "我";
                            tag = "我";
                        }

                        // When getDisplayNick yields an empty or null string, the raw jid is shown
                        // instead.
                        if(TextUtils.isEmpty(nick)) {
                            nick = jid;
                        }

                        // The six trailing spaces leave room for the icon: with text length n the
                        // span covers n-6 up to n-1, i.e. five spaces, leaving the last space
                        // plain; e.g. a 30-character text gets the span on indices 24 to 28.
                        String text = nick + "的分数超过群里所有人，大家的聊天壁纸都换成" + tag + "的啦" + "      ";
                        Drawable drawable = context.getResources().getDrawable(R.drawable.set_bg_icon_help);
                        // 20dp converted to pixels gives a square bound, so the icon's height
                        // matches its width.
                        int iconWidth = DensityUtils.dip2px(context, 20);
                        drawable.setBounds(0, 0, iconWidth, iconWidth);
                        SpannableString spannableString = new SpannableString(text);
                        ClickableImageSpan span = new GroupScoreRuleSpan(this, drawable, ImageSpan.ALIGN_BOTTOM);
                        ClickableImageSpan[] imageSpans = spannableString.getSpans(text.length() - 6, text.length(), ClickableImageSpan.class);
                        if (imageSpans.length != 0) {
                            for (ClickableImageSpan imageSpan : imageSpans) {
                                spannableString.removeSpan(imageSpan);
                            }
                        }
                        spannableString.setSpan(span, text.length() - 6, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Set so that touches on the span are dispatched by
                        // ClickableMovementMethod to its onClick.
                        messageView.getContentView().setMovementMethod(ClickableMovementMethod.getInstance());
                        messageView.getContentView().setText(spannableString);
                        // The view-level listener opens the background screen with this message's
                        // group id.
                        messageView.getContentView().setOnClickListener(new GroupChatBgClickListener(this, qdBaseMsg));
                    }
                }
            }
        } else {
            JsonUtil.parseObject(qdBaseMsg.content);
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(qdBaseMsg.jid, true);
            // Falls back to the raw jid when the peer is not cached.
            String peerNick = userInfo != null ? userInfo.getDispalyNick() : qdBaseMsg.jid;
            String text;
            // A direct value other than 0 puts the peer's name first with a third-person pronoun;
            // direct 0 puts the first-person form first and the peer's name after it.
            if(qdBaseMsg.direct != 0) {
                text = peerNick + "的分数超过我，双方聊天壁纸都换成他的啦" + "      ";
                // The pronoun is switched only when a cached user exists and UserInfo.isGirl
                // accepts its gender; replace changes every matching character in the text.
                if(userInfo != null && UserInfo.isGirl(userInfo.gender)) {
                    text = text.replace("他", "她");
                }
            } else {
                text = "我的分数超过" + peerNick + "，双方聊天壁纸都换成我的啦" + "      ";
            }
            Drawable drawable = context.getResources().getDrawable(R.drawable.set_bg_icon_help);
            int iconWidth = DensityUtils.dip2px(context, 20);
            drawable.setBounds(0, 0, iconWidth, iconWidth);
            SpannableString spannableString = new SpannableString(text);
            ClickableImageSpan span = new ChatScoreRuleSpan(this, drawable, ImageSpan.ALIGN_BOTTOM);
            ClickableImageSpan[] imageSpans = spannableString.getSpans(text.length() - 6, text.length(), ClickableImageSpan.class);
            if (imageSpans.length != 0) {
                for (ClickableImageSpan imageSpan : imageSpans) {
                    spannableString.removeSpan(imageSpan);
                }
            }
            // Same layout as the group branch: the icon span covers the five spaces before the
            // final one.
            spannableString.setSpan(span, text.length() - 6, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.getContentView().setMovementMethod(ClickableMovementMethod.getInstance());
            messageView.getContentView().setText(spannableString);
            // Unlike the group branch, this listener sends the peer's jid and marks the chat as
            // single.
            messageView.getContentView().setOnClickListener(new ChatBgClickListener(this, qdBaseMsg));
        }
    }
}

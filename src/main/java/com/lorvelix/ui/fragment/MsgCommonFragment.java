/*
 * Runs the bottom input bar of a single or group chat screen, showing either the full message bar
 * (MsgCommonView) or a StrangerBottomView. The host activity's type decides which chat it serves:
 * getJid works only under SingleMessageActivity, getGroupId only under GroupMessageActivity, and
 * most methods branch on the same instanceof checks. The lifecycle sets things up in order:
 * onCreate decides strangerMode from the cached UserInfo, onCreateView builds both bars, wires the
 * listener objects and restores any saved draft, and onActivityCreated sets chat state and hides
 * the doodle control where needed. Text, gifs and photos are sent through the host activity, while
 * saveSingleDraft and saveGroupDraft store the edit text through DraftDAO and rewrite the MailBox
 * row.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.db.bean.Draft;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.DraftDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.gif.GifMsgEntity;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.lorvelix.receiver.EventReceiver;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.activity.LanChatActivity;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.ui.activity.UGCCameraActivity;
import com.lorvelix.ui.activity.UGCDraftActivity;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.ui.tools.ChatStateHelper;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.view.interact.MsgCommonView;
import com.lorvelix.ui.view.StrangerBottomView;
import com.lorvelix.ui.view.diyEmoji.MakeDiyEmoView;
import com.lorvelix.utils.ActivityUtil;

/**
 * 单聊,群聊
 */
public class MsgCommonFragment extends SlideFragment {

    /**
     * Created in onCreateView and null before it; the public setters and queries below check for
     * that, and the other methods expect the view to exist.
     */
    MsgCommonView msgCommonView;
    StrangerBottomView strangerBottomView;
    private UserInfo userInfo;
    /**
     * True from onActivityCreated until the first onResume, so that first resume skips
     * ChatStateHelper.resumeState right after initState has run.
     */
    private boolean justCreated;
    private EventReceiver eventReceiver;
    Dialog dialog;
    /**
     * Set once in onCreate and read by onCreateView to choose which bar starts visible; switchView
     * can change the bar later, but it does not change this flag.
     */
    boolean strangerMode = false;
    /**
     * Field initializers run at construction, so this listener and the ones declared further down
     * already exist when onCreate and onCreateView pass them on.
     */
    private MsgCommonView.OnHandleMsgEventListener handleMsgListener = new HandleMsgEventListener(this);

    private MsgCommonView.OnRegisterBottomEmojiLoadDataListener bottomEmojiListener =
            new BottomEmojiLoadListener(this);

    public boolean enabled = true;

    @Override
    public void onAttach(Activity activity) {
        Logger.print(getTagName(), "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(getTagName(), "onCreate");
        // jid is null and groupId is 0 unless the host activity is of the matching type.
        String jid = getJid();
        long groupId = getGroupId();
        if (getActivity() instanceof SingleMessageActivity) {
            if (jid != null) {
                // A null cache result leaves userInfo null, which keeps strangerMode false and
                // later hides the doodle control.
                userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
            }
            if (userInfo != null) {
                // Stranger mode needs both is_buddy 0 and a jid other than "10000001"; any other
                // is_buddy value keeps the normal bar.
                if (userInfo.is_buddy == 0) {
                    if (!"10000001".equals(jid)) {
                        strangerMode = true;
                    }
                }
            }
        }
        // receiverListener is a field initializer, so it is already set here even though it is
        // declared further down; the receiver is unregistered in onDestroy.
        eventReceiver = new EventReceiver(getActivity());
        eventReceiver.setEventListener(receiverListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.print(getTagName(), "onCreateView");
        // Both bars are stacked as children of one FrameLayout, and exactly one starts visible;
        // switchView later swaps them with a slide animation.
        FrameLayout rootView = new FrameLayout(getActivity());
        msgCommonView = new MsgCommonView(getActivity(), true, true, true, true, true);
        // The casts to MsgBaseActivity here and below throw ClassCastException under any other
        // host; init gets the host's config before any listener is attached.
        msgCommonView.init(new CommonViewInitListener(this), ((MsgBaseActivity) getActivity()).getConfig());
        msgCommonView.mOnNormalActionListener = (MsgBaseActivity) getActivity();
        msgCommonView.setHandleEventListener(handleMsgListener);
        msgCommonView.setOnRegisterBottomEmojiLoadDataListener(bottomEmojiListener);
        msgCommonView.setMakeDiyEmoCallBack(diyEmoCallback);
        msgCommonView.setInputTextCallback(inputTextCallback);
        msgCommonView.setInputViewInterface((MsgBaseActivity) getActivity());
        rootView.addView(msgCommonView);
        strangerBottomView = new StrangerBottomView(getActivity());
        strangerBottomView.setEventCallback(bottomEventCallback);
        rootView.addView(strangerBottomView);
        if (strangerMode) {
            strangerBottomView.setVisibility(View.VISIBLE);
            msgCommonView.setVisibility(View.GONE);
        } else {
            msgCommonView.setVisibility(View.VISIBLE);
            strangerBottomView.setVisibility(View.GONE);
        }

        //群聊和单聊需要加载草稿
        restoreDraft();
        // Only a LanChatActivity host gets the bar's LAN status set up.
        if(getActivity() instanceof LanChatActivity){
            msgCommonView.initLanStatus();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.print(getTagName(), "onActivityCreated");
        // Marks the first onResume to skip resumeState, since initState is called right here.
        justCreated = true;
        ChatStateHelper.initState(getActivity());
        getUserInfo();
        // Runs here rather than in onCreate because it needs both userInfo from onCreate and
        // msgCommonView from onCreateView.
        updateDoodleVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print(getTagName(), "onActivityResult:" + requestCode);
        Logger.print(getTagName(), "resultCode >>>" + resultCode);
    }

    @Override
    public void onStart() {
        Logger.print(getTagName(), "onStart");
        super.onStart();

    }

    @Override
    public void onResume() {
        Logger.print(getTagName(), "onResume");
        super.onResume();
        // Every resume after the first restores chat state through the base activity; the flag is
        // cleared in both cases.
        if (!justCreated) {
            ChatStateHelper.resumeState(getBaseActivity());
        }
        justCreated = false;
        msgCommonView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.print(getTagName(), "onPause");
        // Every pause both pauses and resets the bar view, in that order.
        msgCommonView.onPause();
        msgCommonView.onReset();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.print(getTagName(), "onStop");
    }

    @Override
    public void onDestroyView() {
        Logger.print(getTagName(), "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // The answer comes straight from the view, whereas the SlideFragment default always
        // returns true.
        boolean supper = msgCommonView.isBackByEmoVisiable();
        Logger.print(getTagName(), "onBackPressed:" + supper);
        return supper;
    }

    @Override
    public void onDetach() {
        Logger.print(getTagName(), "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        Logger.print(getTagName(), "onDestroy");
        super.onDestroy();
        // The receiver created in onCreate is unregistered before the view itself is destroyed.
        eventReceiver.unregister();
        msgCommonView.onDestroy();
    }

    /**
     * Single chat only: messages and the type 0 mailbox row are removed by jid before the activity
     * closes. Outside SingleMessageActivity getJid is null.
     */
    final void deleteConversation() {
        QdOneMsgDAO.deleteMsgByJid(getJid());
        MailBoxDAO.deleteMailBox(getJid(), 0);
        // The host activity is finished only after both rows are deleted.
        getActivity().finish();
    }

    /**
     * Like the listeners above, these four are built at construction with this fragment and handed
     * to the views in onCreateView.
     */
    private EventReceiver.EventListener receiverListener = new ReceiverEventListener(this);

    private MakeDiyEmoView.MakeDiyEmoCallBack diyEmoCallback = new DiyEmoCallbackImpl(this);

    private MsgCommonView.InputTextCallback inputTextCallback = new InputTextListener(this);

    private StrangerBottomView.OnHandleEventCallback bottomEventCallback =
            new BottomEventListener(this);

    //切换底栏
    final void slideOutAndShow(final View viewOut, final View viewIn) {
        // A null viewOut does nothing; otherwise only the outgoing view is animated here, and the
        // listener receives this fragment together with both views.
        if (viewOut != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            viewOut.startAnimation(animation);
            animation.setAnimationListener(new SlideOutAnimationListener(this, viewOut, viewIn));
        }
    }

    public void switchView(boolean stranger) {
        // With stranger true the stranger bar slides out and msgCommonView is the view passed to
        // show; with false the message bar slides out and the stranger bar is passed in.
        if (stranger) {
            slideOutAndShow(strangerBottomView, msgCommonView);
        } else {
            slideOutAndShow(msgCommonView, strangerBottomView);
        }
    }

    /**
     * Single chats only: the doodle control is hidden when userInfo is null, when the jid is
     * "10000001", or when is_buddy is not 1, and an empty jid leaves it alone. For example,
     * is_buddy 0 with jid "123" hides it, while is_buddy 1 with jid "123" keeps it. Group chats
     * are never changed here.
     */
    private void updateDoodleVisibility() {
        if (getActivity() instanceof SingleMessageActivity) {
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.jid)) {
                    if (!userInfo.jid.equals("10000001")) {
                        if (!(userInfo.is_buddy == 1)) {
                            msgCommonView.hideDoodleViewByBuddy();
                        }
                    } else {
                        msgCommonView.hideDoodleViewByBuddy();
                    }
                }
            } else {
                msgCommonView.hideDoodleViewByBuddy();
            }

        }
    }

    private UserInfo getUserInfo() {
        return userInfo;
    }

    final String getJid() {
        // Null when the host is not a SingleMessageActivity.
        if (getActivity() instanceof SingleMessageActivity) {
            return ((SingleMessageActivity) getActivity()).getJid();
        }

        return null;
    }

    final long getGroupId() {
        // 0 when the host is not a GroupMessageActivity.
        if (getActivity() instanceof GroupMessageActivity) {
            return ((GroupMessageActivity) getActivity()).getGroupId();
        }
        return 0;
    }

    /**
     * Empty text sends nothing and leaves the field as it is. Otherwise the mailbox is built from
     * userInfo first, the Editable itself (not the plain string) goes to sendText, and the field
     * is cleared even when the host is not a SingleMessageActivity.
     */
    final void sendSingleMsg() {
        String m = msgCommonView.getMsgEditText();
        if (!TextUtils.isEmpty(m)){
            ExtraUtil.buildMailBox(userInfo);
            // the screen's input presenter sends it, as the screen's own text send
            if (getActivity() instanceof SingleMessageActivity) {
                ((SingleMessageActivity) getActivity()).sendText(msgCommonView.getMsgEdit().getText());
            }
            msgCommonView.clearMsgEditText();
        }
    }

    final void sendGroupMsg() {
        String m = msgCommonView.getMsgEditText();
        // The message is only built when the host is a GroupMessageActivity, but the text is cleared
        // either way.
        if (!TextUtils.isEmpty(m)) {
            if (getActivity() instanceof GroupMessageActivity) {
                // GroupEngine builds the message from the plain string and the group id, and the
                // host takes it through onMsgSent.
                QdGroupMsg msg = GroupEngine.getInstance().build(m, getGroupId());
                ((GroupMessageActivity) getActivity()).onMsgSent(msg);
            }
            msgCommonView.clearMsgEditText();
        }
    }

    /**
     * A gif of the gif server, picked in the bar's gif panel, goes to this chat as a gif message
     * (its id, kind, address and themes, as a forwarded gif goes).
     */
    final void sendGif(QdGif gif) {
        GifMsgEntity entity = new GifMsgEntity();
        entity.setId(gif.getId());
        entity.setThemes(gif.getThemes());
        entity.setUrl(gif.getUrl());
        entity.setType(gif.getType());
        // The entity is serialized to JSON with Gson, and that string is what both host types
        // send; any other host sends nothing.
        String json = new Gson().toJson(entity);
        if (getActivity() instanceof SingleMessageActivity) {
            ((SingleMessageActivity) getActivity()).sendGif(json);
        } else if (getActivity() instanceof GroupMessageActivity) {
            ((GroupMessageActivity) getActivity()).sendGif(json);
        }
    }

    /** The request the chat screen hears the camera's result under: a shot was sent, the chat reloads. */
    public static final int TAKE_PHOTO_REQ_CODE = 2001;

    /**
     * The bar's photo button: the camera, whose edit screen sends the shot straight on to this
     * chat's buddy or group, its only sender; through the draft list when there are drafts. The
     * camera hands the edit screen's RESULT_OK back to the chat screen under TAKE_PHOTO_REQ_CODE.
     */
    final void takePhoto() {
        Activity activity = getActivity();
        UGCSender sender = new UGCSender();
        // The sender is either the group (utype 1, uid the group id as text) or the single-chat
        // peer (utype 0, uid the jid).
        if (activity instanceof GroupMessageActivity) {
            GroupInfo group = GroupInfoCache.getInstance().getGroup(getGroupId(), true);
            sender.utype = 1;
            sender.uid = String.valueOf(getGroupId());
            // A group missing from the cache leaves uname null.
            sender.uname = group == null ? null : group.getDisplayGname(true);
        } else {
            sender.utype = 0;
            sender.uid = getJid();
            UserInfo buddy = UserInfoCache.getInstance().getUserInfo(getJid(), true);
            // A peer missing from the cache falls back to the host intent's "nick" extra.
            sender.uname = buddy == null ? activity.getIntent().getStringExtra("nick") : buddy.getDispalyNick();
        }
        Intent src = new Intent(activity, UGCCameraActivity.class);
        src.putExtra("mode", 5);
        src.putExtra("jt", false);
        src.putExtra("is_public", true);
        src.putExtra("eajb", true);
        // The edit screen's intent is built on the application context and travels inside the
        // camera intent under "pedding_intent".
        Intent dst = new Intent(activity.getApplicationContext(), UGCEditActivity.class);
        dst.putExtra("senders", sender);
        dst.putExtra("unselect_other", true);
        dst.putExtra("send_direct", true);
        src.putExtra("pedding_intent", dst);
        // When drafts exist, the draft list opens first and carries the camera intent under
        // "ugc_intent". Both branches start from the activity under the same request code, so the
        // result goes to the activity rather than to this fragment.
        if (UGCDraftDAO.hasDraft()) {
            Intent ugcIntent = new Intent(activity, UGCDraftActivity.class);
            ugcIntent.putExtra("ugc_intent", src);
            activity.startActivityForResult(ugcIntent, TAKE_PHOTO_REQ_CODE);
        } else {
            activity.startActivityForResult(src, TAKE_PHOTO_REQ_CODE);
        }
        // Applied after the start call in both branches.
        ActivityUtil.applyEnterTransition(activity);
    }

    /**
     * The lookup keys match the saves: the group id as text with type 1 for groups, the jid with
     * type 0 otherwise. An empty or missing draft leaves the field untouched. A non-empty draft is
     * rendered through EmojiParser at the field's text size, the bar is put into draft state, and
     * the cursor moves to the end.
     */
    public void restoreDraft() {
        Draft draft = null;
        if (getActivity() instanceof GroupMessageActivity) {
            draft = DraftDAO.queryByIdType(String.valueOf(getGroupId()), 1);
        } else {
            draft = DraftDAO.queryByIdType(getJid(), 0);
        }
        if (draft != null && !TextUtils.isEmpty(draft.content)) {
            msgCommonView.getMsgEdit().setText(
                    EmojiParser.getInstance(getBaseActivity()).format(draft.content, msgCommonView.getMsgEdit().getTextSize()));
            msgCommonView.setInputDraftState();
            // The length is read after formatting, so it counts the rendered text; a 5-character
            // result puts the cursor at 5.
            int len = msgCommonView.getMsgEdit().length();
            if (len > 0)
                Selection.setSelection(msgCommonView.getMsgEdit().getText(), len);
        }
    }

    /**
     * Before onCreateView the view is null and the call does nothing.
     */
    public void setOnlineState(boolean isOnline) {
        if (msgCommonView != null) {
            msgCommonView.updateViewOnlineState(isOnline);
        }
    }

    /**
     * Reports true while the view does not exist yet; isDoodleChecked below does the same.
     */
    public boolean isEmoLayoutShown() {
        if (msgCommonView != null) {
            return msgCommonView.isEmoLayoutVisiable();
        }
        return true;
    }

    public boolean isDoodleChecked() {
        if (msgCommonView != null) {
            return msgCommonView.isDoodleChecked();
        }
        return true;
    }

    public void toggleDoodleRadio() {
        if (msgCommonView != null) {
            msgCommonView.forceToogleDoodleRadioButton();
        }
    }

    /**
     * Empty text deletes the type 0 draft, and only if a row was actually deleted is the mailbox
     * row rebuilt from the last message, or emptied when there is none. Non-empty text saves the
     * draft and a mailbox row that carries the draft text. Any exception is caught and printed, so
     * a failed save does not reach the caller.
     */
    public void saveSingleDraft() {
        try {
            String jid = getJid();
            String str = msgCommonView.getMsgEditText();
            if (TextUtils.isEmpty(str)) {
                if (DraftDAO.deleteByIdType(jid, 0)) {
                    QdOneMsg lastMessage = QdOneMsgDAO.queryLast(jid);
                    if (lastMessage != null) {
                        MailBox mailbox = ExtraUtil.createMailBox(jid, 0, null, lastMessage._time, lastMessage.content, lastMessage.rowid, lastMessage.msgtype, CurrentUserHolder.getCurUser().jid, null, lastMessage.stat);
                        MailBoxDAO.saveOrUpdate(mailbox, 0);
                    } else {
                        MailBoxDAO.updateToEmptyInfo(jid, 0);
                    }
                }
            } else {
                // Seconds since the epoch, truncated: 12345678 ms gives 12345. The draft and the
                // mailbox row share this value.
                long _time = System.currentTimeMillis() / 1000;
                Draft draft = new Draft();
                draft.mail_id = jid;
                draft.mail_type = 0;
                draft.content = str;
                draft._time = _time;
                DraftDAO.saveOrUpdate(draft);

                // The row takes the draft's time and text, with rowid 0, msgtype 1 and stat 5.
                MailBox mailbox = ExtraUtil.createMailBox(jid, 0, null, _time, str, 0L, 1, CurrentUserHolder.getCurUser().jid, null, 5);
                MailBoxDAO.saveOrUpdate(mailbox, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveSingleDraft, but under type 1 keyed by the group id as text, with msgtype
     * 1001 on the draft's mailbox row, and without a try/catch, so an exception reaches the
     * caller.
     */
    public void saveGroupDraft() {
        long groupId = getGroupId();
        String str = msgCommonView.getMsgEditText();
        if (TextUtils.isEmpty(str)) {
            if (DraftDAO.deleteByIdType(String.valueOf(groupId), 1)) {
                QdGroupMsg lastMessage = QdGroupMsgDAO.queryLast(groupId);
                if (lastMessage != null) {
                    MailBox mailbox = ExtraUtil.createMailBox(String.valueOf(groupId), 1, null, lastMessage._time, lastMessage.content, lastMessage.rowid, lastMessage.msgtype, CurrentUserHolder.getCurUser().jid, null, lastMessage.stat);
                    MailBoxDAO.saveOrUpdate(mailbox, 0);
                } else {
                    MailBoxDAO.updateToEmptyInfo(String.valueOf(groupId), 1);
                }
            }
        } else {
            long _time = System.currentTimeMillis() / 1000;
            Draft draft = new Draft();
            draft.mail_id = String.valueOf(groupId);
            draft.mail_type = 1;
            draft.content = str;
            draft._time = _time;
            DraftDAO.saveOrUpdate(draft);
            MailBox mailbox = ExtraUtil.createMailBox(String.valueOf(groupId), 1, null, _time, str, 0L, 1001, CurrentUserHolder.getCurUser().jid, null, 5);
            MailBoxDAO.saveOrUpdate(mailbox, 0);
        }
    }

    /**
     * Unlike the setters above, this and updateDiyEmoGrad do not check msgCommonView, so they must
     * be called after onCreateView.
     */
    public void onGotImage(String url) {
        msgCommonView.onGotImgFromThum(url);
    }

    public void updateDiyEmoGrad() {
        msgCommonView.updateDiyEmoGradView();
    }


    public MsgCommonView getMsgCommonView() {
        return msgCommonView;
    }

    public void setBlackStatus(boolean isBlack) {
        if (msgCommonView != null) {
            msgCommonView.setBlackStatus(isBlack);
        }
    }

    /**
     * No implementation lives in this class; getReloadCallback returns the one supplied by the bar
     * view.
     */
    public interface OnReloadCallback {
        void onReloadCommond(int index);
    }

    public MsgCommonFragment.OnReloadCallback getReloadCallback() {
        return msgCommonView.getOnReloadCommonViewCallback();
    }
}

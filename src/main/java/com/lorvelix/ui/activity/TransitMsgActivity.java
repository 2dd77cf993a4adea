/*
 * Lets the user pick recipients from recent conversations, buddies and groups, then forwards one
 * TransitMsgContent to every pick. onCreate reads the content from the intent and stamps it with
 * the current user's jid. For msgtype 4 it starts a page preload that rewrites the content and
 * then posts message 12580. It also loads the sender list on an AsyncTask, and typing in the
 * search box refilters that list on a thread pool. The transit button leads to doTransit, which
 * opens a dialog chosen by msgtype and then calls dispatchTransit. That calls one send method,
 * which builds a message for each entry in selectedSenders, and finishTransit then closes the
 * screen or opens the single chosen chat. transitContent and selectedSenders are shared by all
 * these paths, so a send reads whatever the preload or the preview step last wrote.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.controller.QDHandlers;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.StoryMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.MessageManager;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.AutoDestroyExtra;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.MailBoxCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.gif.GifMsgEntity;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.SenderSelectAdapter;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GroupAvaterView;
import com.lorvelix.ui.view.SideBar;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.HtmlTextExtractor;
import com.lorvelix.utils.ImageCompressUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.UrlCacheUtils;
import com.lorvelix.utils.group.VirtualJidManager;
import com.lorvelix.utils.image.AvatarLoader;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.db.dao.UserInfoDAO;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pl.droidsonroids.gif.GifDrawable;

/**
 * As TextWatcher it feeds the search box into filterSenders, and as OnClickListener it handles the
 * back, transit and search-bar views. As OnTouchListener it hides the soft keyboard and returns
 * false, so the touch still reaches the view.
 */
public class TransitMsgActivity extends QDActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener {

    /**
     * Comes from the "trans_msg_content" extra, and onCreate overwrites its jid with the current
     * user. Its content is rewritten in place by UrlFetchTask for type 4 and by showTransitDialog
     * for type 6, so later send methods parse the rewritten JSON.
     */
    TransitMsgContent transitContent;
    private JSONArray commentArray;
    private ListView buddyListView;
    public List<UserInfo> buddyInfos = new ArrayList<>();
    private List<UserInfo> buddyList = new ArrayList<>();

    //侧边栏
    private SideBar sideBar;
    private TextView letterOverlay;

    private String pendingComment;

    private ImageView backButton;
    private TextView titleView;
    private TextView rightButton;

    //search
    private LinearLayout searchResultContainer;
    private HorizontalScrollView resultScrollView;
    private RelativeLayout searchLayout;
    /**
     * 250dp in pixels; above this the chosen-avatar strip stops growing and scrolls.
     */
    private int maxResultWidth;
    EditText searchInput;
    TextView searchTxt;

    /**
     * The full sender list. applySenders fills it on the UI thread after collectSenders finishes
     * in the background.
     */
    List<UGCSender> senderList = new ArrayList<>();
    // the senders the filter keeps, and whether none of them is a recent conversation
    List<UGCSender> allSenders = senderList;
    /**
     * The list handed to SenderSelectAdapter. The adapter keeps this reference, so it is cleared
     * and refilled rather than replaced.
     */
    List<UGCSender> filteredSenders = new ArrayList<>();
    /**
     * noRecent and noRecentDefault both start from noMailBoxes in applySenders.
     */
    boolean noRecent;
    boolean noRecentDefault;
    LinearLayout selectedContainer;
    int avatarSize;
    Dialog inputDialog;
    /** The gif dialog GifEditPopup shows: its description is sent with the gif. */
    Dialog editPopup;
    /**
     * urlLoaded and waitingUrl form a handshake between the transit button and the type-4 preload.
     * A press before the load finishes sets waitingUrl, and onUrlLoaded clears it and carries on.
     */
    boolean urlLoaded = false;
    boolean waitingUrl = false;

    SenderSelectAdapter senderAdapter;

    // store the select sendlists
    List<UGCSender> selectedSenders = new ArrayList<>();
    boolean ready = true;

    /**
     * Message 12580 comes only from UrlFetchTask, once its fetch has finished.
     * Every other message redraws the selected-avatar strip. This handler is also given to
     * SenderAdapter and registered on transitMsgObservable.
     */
    Handler handler = new TransitMsgHandler(this);

    /**
     * Message 12580 comes only from UrlFetchTask, once its fetch has finished.
     * Only URL transits (type 4) wait for the preload. If the user already pressed transit while
     * it was loading, waitingUrl makes the transit continue now.
     */
    final void onUrlLoaded() {
        // Other message types ignore the preload message, so urlLoaded stays false for them.
        if (transitContent.msgtype == 4) {
            urlLoaded = true;
            if (waitingUrl) {
                waitingUrl = false;
                doTransit();
            }
        }
    }

    /**
     * The dialog currently on screen: the URL progress dialog, the preview or the gif dialog.
     * doTransit cancels and clears it before opening the next one.
     */
    Dialog dialog;
    /**
     * When true, a single-recipient finish opens the chat without notifying chatUiObservable.
     */
    private boolean notToMain;

    /**
     * Started this way the "not_to_main" extra is absent, so notToMain reads false in onCreate.
     */
    public static void start(Context context, TransitMsgContent transitMsgContent) {
        Intent intent = new Intent(context, TransitMsgActivity.class);
        intent.putExtra("trans_msg_content", transitMsgContent);
        context.startActivity(intent);
    }

    public static void startNotToMain(Context context, TransitMsgContent transitMsgContent, boolean notToMain) {
        Intent intent = new Intent(context, TransitMsgActivity.class);
        intent.putExtra("trans_msg_content", transitMsgContent);
        intent.putExtra("not_to_main", notToMain);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transit_msg);

        Gson gson = new Gson();
        // The extra is required: the log line and jid assignment below dereference transitContent
        // without a null check.
        if (getIntent() != null) {
            transitContent = (TransitMsgContent) getIntent().getSerializableExtra("trans_msg_content");

            try {
                if (!TextUtils.isEmpty(pendingComment)) {
                    commentArray = new JSONArray(transitContent.comment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger.log("WLTest", "mTransContent type:" + transitContent.msgtype + ", content:" + transitContent.content + ", resPath:" + transitContent.resPath);

        // The sender identity is always the logged-in user, whatever jid the caller put in the
        // content.
        transitContent.jid = CurrentUserHolder.getCurUser().jid;

        // url preload
        if (transitContent.msgtype == 4) {
            // Gson builds the UrlMsgBody from the content JSON. The preload starts before any view
            // is set up, so its result may arrive while the list is still loading.
            UrlMsgBody urlMsgBody = gson.fromJson(transitContent.content, UrlMsgBody.class);
            runInBackgroundThread(new UrlFetchTask(urlMsgBody));
        }

        initActionBar();

        buddyListView = (ListView) findViewById(R.id.buddy_list);
        // Row taps go through TransitMsgItemClickListener, which is given this activity.
        buddyListView.setOnItemClickListener(new TransitMsgItemClickListener(this));

        initSideBar();

        // Senders are loaded off the UI thread. The adapter stays null until applySenders runs,
        // and every send path and finishTransit read selectedSenders.
        new SenderLoadTask().execute(new String[0]);

        searchResultContainer = (LinearLayout) findViewById(R.id.search_result_container);
        // selectedContainer and searchResultContainer are the same LinearLayout.
        selectedContainer = searchResultContainer;
        resultScrollView = (HorizontalScrollView) findViewById(R.id.result_scrollview);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(this);
        // Losing focus swaps the edit field back to the placeholder text. clearSearchFocus relies
        // on this to restore the search bar before a transit or on destroy.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    searchInput.setVisibility(View.GONE);
                    searchTxt.setVisibility(View.VISIBLE);
                }
            }
        });
        // searchTxt is assigned after the focus listener is set. That is in time, because the
        // listener only reads it on a later focus change.
        searchTxt = (TextView) findViewById(R.id.search_txt);
        maxResultWidth = DensityUtils.dip2px(TransitMsgActivity.this, 250.0F);
        // 36dp in pixels, computed once for this screen's density.
        avatarSize = DensityUtils.dip2px(TransitMsgActivity.this, 36.0F);

        // The handler receives notifications from other screens through this observable until
        // onDestroy unregisters it.
        QDHandlers.getInstance().transitMsgObservable.registerObserver(handler);
        // start() and startNotToMain() always add at least one extra, so getExtras is non-null on
        // those paths.
        if (getIntent().getExtras() != null) {
            notToMain = getIntent().getExtras().getBoolean("not_to_main", false);
        }
    }

    private void initSideBar(){
        // The letter overlay stays invisible until SideBar shows it during a drag. The list itself
        // is attached later, in applySenders.
        letterOverlay = (TextView) findViewById(R.id.display_zm);
        letterOverlay.setVisibility(View.INVISIBLE);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        sideBar.setTextView(letterOverlay);
    }

    /**
     * Runs on the SenderLoadTask worker thread and builds the list in three passes. First come
     * recent mailboxes, keeping users with is_buddy 1 and groups whose stat is not 3, marked
     * uisrecent. Then come all buddies, then active groups whose stat is not 3. Nothing removes
     * duplicates, so a buddy with a recent conversation appears once with uisrecent true and once
     * with it false.
     */
    private List<UGCSender> collectSenders() {
        List<UGCSender> tmpList = new ArrayList<>();

        List<MailBox> mailboxList = MailBoxCache.getInstance().getMailBoxes();

        // This is the only place noMailBoxes is set. applySenders reads it after doInBackground
        // returns, so the write is seen.
        if (mailboxList.size() == 0) {
            noMailBoxes = true;
        }

        for (int i = 0; i < mailboxList.size(); i++) {
            MailBox mailBox = mailboxList.get(i);
            UGCSender tmpSender = new UGCSender();
            // Mailboxes whose mail_type is neither 0 nor 1 add nothing.
            if (mailBox.mail_type == 0) {
                UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(mailBox.mail_id, true);
                if (userInfo != null && userInfo.is_buddy == 1) {
                    tmpSender.uicon = userInfo.avatar;
                    tmpSender.uid = mailBox.mail_id;
                    tmpSender.uname = userInfo.getDispalyNick();
                    tmpSender.utype = mailBox.mail_type;
                    tmpSender.uischecked = false;
                    tmpSender.uisrecent = true;
                    tmpList.add(tmpSender);
                }
            } else if (mailBox.mail_type == 1) {
                // A group mailbox id must be numeric: Long.parseLong throws NumberFormatException
                // otherwise and ends the background load.
                GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(Long.parseLong(mailBox.mail_id), true);
                if (groupInfo != null) {
                    if (groupInfo.stat != 3) {
                        String gname = groupInfo.getDisplayGname();
                        // For a group, uicon holds GroupInfo.member, which GroupAvaterView draws
                        // instead of a single avatar URL.
                        tmpSender.uicon = groupInfo.member;
                        tmpSender.uid = mailBox.mail_id;
                        tmpSender.uname = gname;
                        tmpSender.utype = mailBox.mail_type;
                        tmpSender.uischecked = false;
                        tmpSender.uisrecent = true;
                        tmpList.add(tmpSender);
                    }
                }
            }
        }

        List<UserInfo> mUserInfos = UserInfoCache.getInstance().getAllBuddies();

        for (int i = 0; i < mUserInfos.size(); i++) {
            UGCSender tmpSender = new UGCSender();
            tmpSender.uicon = mUserInfos.get(i).avatar;
            tmpSender.uid = mUserInfos.get(i).jid;

            String name = mUserInfos.get(i).nickname;
            // The alias wins when set. For example, alias "Mom" with nickname "Ann" shows "Mom",
            // and an empty alias shows "Ann".
            tmpSender.uname = TextUtils.isEmpty(mUserInfos.get(i).alias) ? name : mUserInfos.get(i).alias;
            tmpSender.utype = 0;
            tmpSender.uischecked = false;
            tmpSender.uisrecent = false;
            tmpList.add(tmpSender);
        }

        List<GroupInfo> mGroupInfos = GroupInfoCache.getInstance().getActiveGroups();
        for (int i = 0; i < mGroupInfos.size(); i++) {
            GroupInfo gi = mGroupInfos.get(i);
            // Null entries in the active-group list are skipped instead of failing.
            if (gi == null)
                continue;
            if (gi.stat != 3) {
                UGCSender tmpSender = new UGCSender();
                tmpSender.uid = Long.toString(mGroupInfos.get(i).gid);
                String name = gi.getDisplayGname();
                tmpSender.uicon = mGroupInfos.get(i).member;
                tmpSender.uname = name;
                tmpSender.utype = 1;
                tmpSender.uischecked = false;
                tmpSender.uisrecent = false;
                tmpList.add(tmpSender);
            }
        }

        return tmpList;
    }

    /**
     * Rebuilds the strip of chosen avatars from scratch on each call and then updates the transit
     * button count. Users load through AvatarLoader. Groups hide the single-avatar frame and draw
     * the composite GroupAvaterView.
     */
    private void showSelectedSenders(List<UGCSender> ugcSenders) {
        searchResultContainer.removeAllViews();
        for (int i = 0; i < ugcSenders.size(); i++) {
            UGCSender ugcSender = ugcSenders.get(i);
            View iconView = getLayoutInflater().inflate(R.layout.filter_selecter_send_ugc, null);
            ImageView avater = (ImageView) iconView.findViewById(R.id.avatar);
            FrameLayout avaterFrame = (FrameLayout) iconView.findViewById(R.id.avatar_frame);
            GroupAvaterView groupAvater = (GroupAvaterView) iconView.findViewById(R.id.group_avater);

            if (ugcSender.utype == 0) {
                AvatarLoader.displayAvatar(avater, null, ugcSender.uicon);
            } else {
                avaterFrame.setVisibility(View.GONE);
                groupAvater.displayAvatar(ugcSender.uicon, 0);
            }

            searchResultContainer.addView(iconView);
        }

        // getRight reflects the previous layout pass, before requestLayout below. For example,
        // four senders always wrap their content, while five or more cap at maxResultWidth only
        // once the strip already reaches past it.
        if (resultScrollView.getRight() > maxResultWidth && ugcSenders.size() >= 5) {
            resultScrollView.getLayoutParams().width = (maxResultWidth);
        } else {
            resultScrollView.getLayoutParams().width = (ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        searchResultContainer.setGravity(Gravity.CENTER_VERTICAL);
        searchResultContainer.requestLayout();
        updateTransitButton(ugcSenders.size());
    }

    /**
     * The strip of chosen senders shows them all again.
     */
    final void updateSelected(List<UGCSender> senders) {
        showSelectedSenders(senders);
        senderAdapter.notifyDataSetChanged();
    }

    /**
     * A sender was added to or removed from the choice: the transit button shows the count.
     */
    final void refreshSendState(boolean added) {
        updateTransitButton(selectedSenders.size());
    }

    /**
     * The list shows the senders the search text keeps.
     */
    final void refreshSenders() {
        filterSenders(searchInput.getText().toString());
    }

    /**
     * For example, num 3 shows the transit label followed by "(3)" and enables the button, while 0
     * shows the bare label and disables it, so nothing can be forwarded with no recipient.
     */
    private void updateTransitButton(int num) {
        if (num > 0) {
            String s = getResources().getString(R.string.transit) + "(" + num + ")";
            rightButton.setText(s);
            rightButton.setEnabled(true);
        } else {
            rightButton.setText(R.string.transit);
            rightButton.setEnabled(false);
        }
    }

    /**
     * The transit button starts disabled and only updateTransitButton enables it.
     */
    private void initActionBar() {
        backButton = (ImageView) findViewById(R.id.actionbar_back);
        backButton.setImageResource(R.drawable.global_pop_close_btn);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.actionbar_title);
        titleView.setText(R.string.title_transit_msg);

        rightButton = (TextView) findViewById(R.id.actionbar_right);
        rightButton.setText(R.string.transit);
        rightButton.setEnabled(false);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering drops the observable's reference to this handler. shutdown lets filter
        // tasks already submitted run but accepts no new ones.
        clearSearchFocus();
        QDHandlers.getInstance().transitMsgObservable.unRegisterObserver(handler);
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_right:
                clearSearchFocus();
                // Type 4 must not send before the preload has rewritten the content. Without the
                // load, the press shows a progress dialog and onUrlLoaded calls doTransit later,
                // which cancels that dialog.
                if (transitContent.msgtype == 4) {
                    if (urlLoaded) {
                        doTransit();
                    } else {
                        waitingUrl = true;
                        showProgressDialog(R.string.load_url_process);
                    }
                } else {
                    doTransit();
                }
                break;
            case R.id.search_layout:
                // Swaps the placeholder for the edit field and forces the keyboard open on it.
                searchInput.setVisibility(View.VISIBLE);
                searchTxt.setVisibility(View.GONE);
                searchInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

    /**
     * 根据content,msgtype做转发
     */
    final void doTransit() {
        // Clears any previous dialog, including the URL progress dialog, before a new one is
        // built.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            dialog = null;
        }

        // Type 3 opens the gif dialog, and type 2 hands the content and recipients to
        // ImageTransitCommentActivity and closes this screen. Every other type goes through the
        // preview dialog and then dispatchTransit.
        if (transitContent.msgtype == 3) {
            showGifDialog();
        } else if (transitContent.msgtype == 2) {
            Intent intent = new Intent(TransitMsgActivity.this, ImageTransitCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("msg", transitContent);
            bundle.putSerializable("buddylist", (Serializable) selectedSenders);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
        } else {
            showTransitDialog();
        }
    }


    /**
     * 解析缩略图
     */
    private String resolveThumb(StoryMsg msg) {
        String thumb = null;
        if (!TextUtils.isEmpty(msg.localThumb)) {
            thumb = msg.localThumb;
        } else {
            File diskCacheFile = ImageLoader.getInstance().getDiskCache().get(ImageUrlBuilder.build(msg.thumb));
            if (diskCacheFile != null && diskCacheFile.exists()) {
                thumb = diskCacheFile.getAbsolutePath();
            } else if (msg.type.equals("2")) {
                if (!TextUtils.isEmpty(msg.localRes)) {
                    thumb = ImageCompressUtils.compress(msg.localRes.replaceFirst("file://", ""), 360, 640);
                }
            } else if (msg.type.equals("1")) {
                thumb = msg.localRes;
            } else if (msg.type.equals("3")) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(msg.localRes.replaceFirst("file://", ""));
                    // A random UUID names the JPEG in the cache directory, so each call writes a
                    // new file.
                    File jpgFile = new File(FileUtils.getCacheDir() + UUID.randomUUID().toString() + ".jpg");
                    if (jpgFile.exists())
                        jpgFile.delete();
                    jpgFile.createNewFile();
                    FileOutputStream outputStream = new FileOutputStream(jpgFile);
                    // The frame is written at JPEG quality 60.
                    gifDrawable.getCurrentFrame().compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                    outputStream.close();
                    thumb = jpgFile.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return thumb;
    }

    /**
     * 显示预览dialog
     */
    private void showTransitDialog() {
        if (transitContent.msgtype == 6) {
            Gson gson = new Gson();
            StoryMsg msg = gson.fromJson(transitContent.content, StoryMsg.class);
            msg.localThumb = resolveThumb(msg);
            Logger.log("WLTest", "msg.localThumb:" + msg.localThumb);
            if (!TextUtils.isEmpty(msg.localThumb) && msg.localThumb.startsWith("file://")) {
                msg.localThumb = msg.localThumb.replaceFirst("file://", "");
            }
            transitContent.content = new com.google.gson.Gson().toJson(msg).toString();
        }

        // When the dialog helper returns null for this content, the transit goes ahead at once
        // with no description.
        dialog = DialogUtils.generateTansitDialog(this, transitContent, new TransitMsgInputCallback(this));
        // inputDialog keeps a second reference to the same dialog.
        inputDialog = dialog;
        if (dialog != null) {
            dialog.show();
        } else {
            dispatchTransit(null);
        }
    }

    /**
     * 显示Gif dialog
     */
    private void showGifDialog() {
        // If the content does not parse to an object, no dialog appears and the transit goes no
        // further.
        JSONObject gifObj = JsonUtil.parse(transitContent.content);
        if (gifObj != null) {
            String desc = gifObj.optString("desc");
            dialog = DialogUtils.generateGifSendDialog(this, "file://" + transitContent.resPath, desc, false, null, null,
                    new TransitMsgConfirmListener(this), new TransitMsgCancelListener(this));
            inputDialog = dialog;
            dialog.show();
        }
    }

    /**
     * Sends the forwarded message, with the words desc typed along with it.
     */
    final void send(String desc) {
        dispatchTransit(desc);
    }

    /**
     * The words typed in the forward dialog also go to each chosen sender as a text.
     */
    final void handleInput(String text) {
        sendText(text);
    }

    /**
     * Each case sends and then calls finishTransit. Type 5 copies and uploads on a background
     * thread, and finishTransit runs without waiting for it. Unknown types, and type 2 which
     * doTransit handles itself, send nothing and leave the screen open.
     */
    final void dispatchTransit(String desc) {
        switch (transitContent.msgtype) {
            case 1:
                sendText(transitContent.content);
                finishTransit();
                break;
            case 3:
                sendGif(desc);
                finishTransit();
                break;
            case 5:
                runInBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        sendFile();
                    }
                });
                finishTransit();
                break;
            case 4:
                sendUrl();
                finishTransit();
                break;
            case 6:
                sendStory();
                finishTransit();
                break;
            case 7:
                sendRawContent();
                finishTransit();
                break;
            case 8:
                sendLink();
                finishTransit();
                break;
            default:
                break;
        }
    }

    /**
     * 发送卡片
     */
    private void sendStory() {
        Gson gson = new Gson();
        StoryMsg msg = gson.fromJson(transitContent.content, StoryMsg.class);
        for (UGCSender sender : selectedSenders) {
            if (sender.utype == 1) {
                long timestamp = System.currentTimeMillis();
                long gId = Long.parseLong(sender.uid);
                QdGroupMsg groupMsg = GroupEngine.getInstance().buildStoryMsg(msg.tranferToStoryInfo(), msg.localThumb, gId, false);
                if (groupMsg != null) {
                    GroupEngine.getInstance().sendMsg(groupMsg);
                }
            } else {
                QdOneMsg oneMsg = MessageManager.getInstance().createStoryMsg(msg.tranferToStoryInfo(), msg.localThumb, sender.uid, false);
                if (oneMsg != null) {
                    MessageManager.getInstance().deliverMsgQuiet(oneMsg);
                }
            }
        }
    }

    /**
     * The content is forwarded unchanged, built with code 1020 for groups and 19 for single chats.
     * The reserve comes from ExtraUtil for the recipient.
     */
    private void sendRawContent() {
        for (UGCSender sender : selectedSenders) {
            if (sender.utype == 1) {
                long gId = Long.parseLong(sender.uid);
                QdGroupMsg msg = GroupEngine.getInstance().buildGroupMsg(1020, transitContent.content, null, gId);
                saveMsg(msg);
            } else {
                saveMsg(MessageManager.getInstance().buildMsg(19, transitContent.content, ExtraUtil.getReserve(sender.uid), sender.uid));
            }
        }
    }

    /**
     * With several recipients it notifies transitMsgObservable and closes. With exactly one it
     * opens that chat, a group by gid or a user by jid and nick. With none it does nothing.
     */
    private void finishTransit() {
        if (selectedSenders != null && selectedSenders.size() > 1) {
            QDHandlers.getInstance().transitMsgObservable.sendNotify();
            finish();
        } else if (selectedSenders != null && selectedSenders.size() == 1) {
            // notToMain only suppresses this notification; the chat screen opens either way.
            if (!notToMain) {
                QDHandlers.getInstance().chatUiObservable.sendNotify();
            }
            UGCSender sender = selectedSenders.get(0);
            if (sender.utype == 1) {
                Intent intent = new Intent(TransitMsgActivity.this, GroupMessageActivity.class);
                // A group sender's uid must be numeric to parse as the gid.
                long groupId = Long.parseLong(sender.uid);
                intent.putExtra("gid", groupId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(TransitMsgActivity.this, SingleMessageActivity.class);
                intent.putExtra("jid", sender.uid);
                intent.putExtra("nick", sender.uname);
                startActivity(intent);
            }
        }
    }

    /**
     * 发送Gif
     */
    private void sendGif(String desc) {
        Gson gson = new Gson();
        QdGif qdGif = gson.fromJson(transitContent.content, QdGif.class);
        GifMsgEntity entity = new GifMsgEntity();
        entity.setId(qdGif.getId());
        entity.setThemes(qdGif.getThemes());
        entity.setUrl(qdGif.getUrl());
        entity.setType(qdGif.getType());
        if (null != desc) {
            entity.setDesc(desc);
        }
        submitGif(entity);
    }

    /**
     * Sends the gif entity, with the local file of the transit, to each chosen sender.
     */
    final void submitGif(GifMsgEntity entity) {
        Gson gson = new Gson();
        String tranSrcPath = transitContent.resPath;
        if (tranSrcPath != null) {
            long gifSize = FileUtils.getFileSize(tranSrcPath);
            if (gifSize > 0) {
                String thumb = ImageUtils.createGifThumb(tranSrcPath);
                entity.setHas_gif(0);
                entity.setThumb(thumb);
                entity.setGif_path(tranSrcPath);
            } else {
                entity.setHas_gif(1);
                entity.setGif_path(tranSrcPath);
            }

            for (UGCSender sender : selectedSenders) {
                // The auto-destroy flag is looked up by uid even for groups, but only the
                // single-chat branch uses it.
                UserInfo userInfo = UserInfoDAO.queryUserInfoByJid(sender.uid);
                boolean autoDestroyMail = false;
                if (userInfo != null) {
                    autoDestroyMail = userInfo.auto_destroy == 1;
                }
                if (sender.utype == 1) {
                    QdGroupMsg groupMsg = null;
                    long gId = Long.parseLong(sender.uid);
                    String[] receivers = new String[]{String.valueOf(gId)};
                    GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(gId, true);
                    groupMsg = GroupEngine.getInstance().buildGroupMsg(1019, gson.toJson(entity), null, gId);
                    // The group must be in GroupInfoCache: its stat is read directly. saveMsg then
                    // applies its own stat-1 handling.
                    groupMsg.gstat = groupInfo.stat;
                    saveMsg(groupMsg);
                } else {
                    QdOneMsg oneMsg = MessageManager.getInstance().buildMsg(18, gson.toJson(entity),
                            new AutoDestroyExtra(autoDestroyMail).toJson(), sender.uid);
                    saveMsg(oneMsg);
                }
            }
        }
    }


    /**
     * optString returns an empty string for a missing "url" key, so topicurl is null only when the
     * content is not valid JSON, and then nothing is sent.
     */
    private void sendLink() {
        String topicurl = null;
        try {
            JSONObject topicObject = new JSONObject(transitContent.content);
            topicurl = topicObject.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (topicurl != null) {
            for (UGCSender sender : selectedSenders) {
                UserInfo userInfo = UserInfoDAO.queryUserInfoByJid(sender.uid);
                boolean autoDestroyMail = false;
                if (userInfo != null && userInfo.auto_destroy == 1) {
                    autoDestroyMail = true;
                }
                if (sender.utype == 1) {
                    long gId = Long.parseLong(sender.uid);
                    GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(gId, true);

                    // Icon and desc are passed as null, so the link content holds only url and
                    // title, as traced in linkContent.
                    QdGroupMsg msg = GroupEngine.getInstance().buildGroupMsg(1005, linkContent(topicurl, null, null), null, gId);
                    // For stat 1 the reserve carries the group's virtual jid. saveMsg repeats this
                    // step, so it gives the same result.
                    if (groupInfo.stat == 1) {
                        msg.gstat = 1;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("virtualjid", String.valueOf(VirtualJidManager.getInstance().getVirtualJid(gId)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        msg.reserve = jsonObject.toString();
                    }
                    saveMsg(msg);
                } else {
                    QdOneMsg oneMsg = MessageManager.getInstance().buildMsg(5, linkContent(topicurl, null, null),
                            new AutoDestroyExtra(autoDestroyMail).toJson(), sender.uid);
                    saveMsg(oneMsg);
                }
            }
        }

    }


    /**
     * 发送Url
     */
    private void sendUrl() {
        Gson gson = new Gson();
        UrlMsgBody urlMsgBody = gson.fromJson(transitContent.content, UrlMsgBody.class);
        final String imagePath = urlMsgBody.path;
        if (imagePath != null && imagePath.length() > 0 && imagePath.indexOf("http://") >= 0) {
            File cachedImage = ImageLoader.getInstance().getDiskCache().get(imagePath);
            if (cachedImage != null) {
                urlMsgBody.path = cachedImage.getAbsolutePath();
            }
        }

        for (UGCSender sender : selectedSenders) {
            UserInfo userInfo = UserInfoDAO.queryUserInfoByJid(sender.uid);
            boolean autoDestroyMail = false;
            if (userInfo != null) {
                autoDestroyMail = userInfo.auto_destroy == 1;
            }
            if (sender.utype == 1) {
                long gId = Long.parseLong(sender.uid);
                GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(gId, true);
                QdGroupMsg msg = GroupEngine.getInstance().buildGroupMsg(1005,
                        linkContent(urlMsgBody.url, urlMsgBody.path, urlMsgBody.content), null, gId);
                // The group must be cached, since groupInfo.stat is read without a null check.
                msg.gstat = groupInfo.stat;
                saveMsg(msg);
            } else {
                saveMsg(MessageManager.getInstance().buildMsg(5, linkContent(urlMsgBody.url, urlMsgBody.path, urlMsgBody.content),
                        new AutoDestroyExtra(autoDestroyMail).toJson(), sender.uid));
            }
        }
    }

    /**
     * Runs on a background thread started by dispatchTransit. For each recipient it copies the
     * source into a new file, so each message owns its own copy. It then stores a message whose
     * content is that copy's path and starts an upload to that recipient. Groups use code 1031 and
     * single chats code 5, and neither is passed to sendMsg or deliverMsgQuiet.
     */
    final void sendFile() {
        String src = transitContent.resPath;

        for (UGCSender sender : selectedSenders) {
            // 1. copy the file to anothor path
            String destPath = FileUtils.newFilePath(CurrentUserHolder.getCurUser().jid);
            FileUtils.copyFile(new File(src), new File(destPath));

            UserInfo userInfo = UserInfoDAO.queryUserInfoByJid(sender.uid);
            boolean autoDestroyMail = false;
            if (userInfo != null) {
                autoDestroyMail = userInfo.auto_destroy == 1;
            }
            if (sender.utype == 1) {

                long gId = Long.parseLong(sender.uid);

                GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(gId, true);
                String[] receiver = new String[]{String.valueOf(gId)};
                // 3.reset receiver's   FilePath
                QdGroupMsg msg = null;
                String sendPath = FileUtils.getSendPath(CurrentUserHolder.getCurUser().jid);
                msg = GroupEngine.getInstance().buildGroupMsg(1031, destPath, null, gId);
                msg.gstat = groupInfo.stat;
                GroupEngine.getInstance().saveMsg(msg, groupInfo.name, msg.content);
                ImageUrlBuilder.getInstance().uploadFile(sendPath, destPath, "message", null, receiver);
            } else {
                // The upload receivers are the recipient and the current user.
                String[] receiver = new String[]{sender.uid, CurrentUserHolder.getCurUser().jid};

                // 3.reset receiver's   FilePath
                QdOneMsg msg = null;
                String sendPath = FileUtils.getSendPath(CurrentUserHolder.getCurUser().jid);
                msg = MessageManager.getInstance().buildMsg(5, destPath, new AutoDestroyExtra(autoDestroyMail).toJson(), sender.uid);
                MessageManager.getInstance().saveMsgToMailBox(msg, msg.content);
                ImageUrlBuilder.getInstance().uploadFile(sendPath, destPath, "message", receiver, null);
            }
        }
    }

    /**
     * 发送普通文本
     */
    final void sendText(String text) {
        if (!TextUtils.isEmpty(text)) {
            for (UGCSender sender : selectedSenders) {
                if (sender.utype == 1) {
                    long gid = Long.parseLong(sender.uid);
                    saveMsg(GroupEngine.getInstance().buildGroupMsg(1001, text, null, gid));
                } else {
                    saveMsg(MessageManager.getInstance().buildMsg(1, text, ExtraUtil.getReserve(sender.uid), sender.uid));
                }
            }
        }
    }

    /**
     * Stores a message and then sends it, group and single alike. A group must be in
     * GroupInfoCache. At stat 1 its reserve is replaced by a JSON object holding only
     * "virtualjid", dropping any reserve set by the builder. Other QdBaseMsg subclasses are
     * ignored.
     */
    private void saveMsg(QdBaseMsg qdMsg) {
        if (qdMsg instanceof QdGroupMsg) {
            QdGroupMsg gMsg = (QdGroupMsg) qdMsg;
            GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(gMsg.gid, true);
            if (groupInfo.stat == 1) {
                gMsg.gstat = 1;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("virtualjid", String.valueOf(VirtualJidManager.getInstance().getVirtualJid(gMsg.gid)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                qdMsg.reserve = jsonObject.toString();
            }

            GroupEngine.getInstance().saveMsg(gMsg, groupInfo.name, gMsg.content);
            GroupEngine.getInstance().sendMsg(gMsg);
        } else if (qdMsg instanceof QdOneMsg) {
            QdOneMsg sMsg = (QdOneMsg) qdMsg;
            MessageManager.getInstance().saveMsgToMailBox(sMsg, sMsg.content);
            MessageManager.getInstance().deliverMsgQuiet(sMsg);
        }
    }

    /**
     * The content of a link message: its address, picture and text.
     */
    private String linkContent(String url, String icon, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("icon", icon);
            json.put("title", url);
            json.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Filters on the pool (TransitMsgFilterRunnable), then the handler shows the result.
     */
    public void filterSenders(final String searchKey) {
        executor.submit(new TransitMsgFilterRunnable(this, searchKey));
    }

    /**
     * Ten threads, created with the activity and shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * Written on the SenderLoadTask worker and read on the UI thread in applySenders.
     */
    Boolean noMailBoxes = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filterSenders(s.toString());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        return false;
    }

    /**
     * Clearing focus fires the focus listener, which puts the placeholder back, and the keyboard
     * is then hidden.
     */
    private void clearSearchFocus() {
        searchInput.clearFocus();
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Each call starts a new lowest-priority thread rather than using the executor. It is used for
     * the URL preload and the file send.
     */
    private void runInBackgroundThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Raw AsyncTask: loading runs on the worker thread and applySenders on the UI thread. The
     * String[] cast works because execute(new String[0]) passes that array itself as params.
     */
    class SenderLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return loadSenders((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applySenders((List<UGCSender>) o);
        }

        protected List<UGCSender> loadSenders(String... params) {
            return collectSenders();
        }

        /**
         * Dismisses the progress dialog and copies the loaded senders into senderList, then resets
         * filteredSenders to all of them. Only now is the adapter created and attached, to both
         * the list view and the side bar.
         */
        protected void applySenders(List<UGCSender> list) {
            super.onPostExecute(list);
            dismissProgressDialog();
            senderList.clear();
            for (UGCSender sender : list) {
                senderList.add(sender);
            }
            // noRecentDefault keeps the starting value, and the filter can change noRecent.
            noRecentDefault = noMailBoxes;
            noRecent = noMailBoxes;
            filteredSenders.clear();
            filteredSenders.addAll(senderList);
            senderAdapter = new SenderSelectAdapter(TransitMsgActivity.this, filteredSenders, new TransitMsgSenderListener(TransitMsgActivity.this));
            buddyListView.setAdapter(senderAdapter);
            sideBar.setListView(buddyListView, senderAdapter);
        }
    }

    /**
     * Runs on a plain background thread and rewrites transitContent.content in place, then posts
     * message 12580 so the UI thread can mark the URL as loaded. If the fetch throws IOException,
     * content is left as it was and message 12580 is still posted.
     */
    private class UrlFetchTask implements Runnable {

        private String imageSrc;
        private String summary;
        private String url;
        private UrlMsgBody urlBody;

        /**
         * Keeps the body so run can fill in path and content, and reads the address once here.
         */
        public UrlFetchTask(UrlMsgBody body) {
            urlBody = body;
            url = body.url;
        }

        /**
         * Image addresses ending in .jpg, .png or .jpeg use the URL as both path and content.
         * Media endings (.mp3, .amr, .wma, .wav, .mp4) use it as content only. Any other address
         * is fetched with Jsoup for a picture and a summary. The checks are case-sensitive, so
         * ".JPG" is fetched as a page. A null url posts nothing, and urlLoaded stays false.
         */
        public void run() {
            try {
                // 1. create content
                Logger.log("WLTest", url);
                if (url != null) {
                    //1）、解析出图片，在发到好友界面时，显示图片，确定分享的是哪个文章
                    if (!url.endsWith(".jpg") && !url.endsWith(".png") && !url.endsWith(".jpeg")) {
                        if (!url.endsWith(".mp3") && !url.endsWith(".amr") && !url.endsWith(".wma") && !url.endsWith(".wav") && !url.endsWith(".mp4")) {
                            // The address is recorded before the network fetch.
                            UrlCacheUtils.record(url);
                            Document document = Jsoup.connect(url).get();
                            Elements elements = document.select("img");
                            if (elements != null && elements.size() > 0) {
                                Element element = elements.get(0);
                                // The first img src is taken as written in the page and may be
                                // relative. With no img, path becomes null.
                                imageSrc = element.attr("src");
                            }
                            urlBody.path = imageSrc;

                            String htmlString = document.body().html();
                            HtmlTextExtractor extractor = new HtmlTextExtractor();
                            try {
                                summary = extractor.extract(htmlString);
                            } catch (Exception e) {
                                e.printStackTrace();
                                summary = "";
                            }
                            // A summary over 134 characters is cut to its first 133, and one under
                            // 50 is replaced by the URL. For example, 200 characters become 133,
                            // 40 become the URL, and 100 stay as they are.
                            if (summary.length() > 134) {
                                summary = summary.substring(0, 133);
                            } else if (summary.length() < 50) {
                                summary = url;
                            }
                            urlBody.content = summary;
                            Gson gson = new Gson();
                            // This write happens on the background thread, before the message that
                            // lets the UI thread read it.
                            transitContent.content = gson.toJson(urlBody);
                            handler.sendEmptyMessage(12580);
                        } else {
                            // 如果是音频，则只保存url
                            urlBody.content = url;
                            Gson gson = new Gson();
                            transitContent.content = gson.toJson(urlBody);
                            handler.sendEmptyMessage(12580);
                        }
                    } else {
                        // 如果是图片，则只保存url
                        urlBody.path = url;
                        urlBody.content = url;
                        Gson gson = new Gson();
                        transitContent.content = gson.toJson(urlBody);
                        handler.sendEmptyMessage(12580);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Posting even after a failed fetch releases a transit that is waiting, which then
                // sends the unchanged content.
                handler.sendEmptyMessage(12580);
            }
        }
    }
}

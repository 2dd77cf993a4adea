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

import com.lorvelix.callback.SendCallback;
import com.lorvelix.controller.QDHandlers;
import com.lorvelix.db.model.GroupInfo;
import com.lorvelix.db.model.MailBox;
import com.lorvelix.db.model.QdBaseMsg;
import com.lorvelix.db.model.QdGroupMsg;
import com.lorvelix.db.model.QdOneMsg;
import com.lorvelix.db.model.UGCSender;
import com.lorvelix.db.model.UserInfo;
import com.lorvelix.entity.StoryMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.helper.MailBoxFactory;
import com.lorvelix.helper.UrlMsgSender;
import com.lorvelix.logic.AvatarUrlBuilder;
import com.lorvelix.logic.GroupMsgBuilder;
import com.lorvelix.logic.OneMsgBuilder;
import com.lorvelix.model.AccountManager;
import com.lorvelix.model.GroupInfoDao;
import com.lorvelix.model.MailBoxManager;
import com.lorvelix.model.UserInfoManager;
import com.lorvelix.model.gif.GifMsgEntity;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.SenderAdapter;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GroupAvaterView;
import com.lorvelix.ui.view.SideBar;
import com.lorvelix.utils.DensityUtil;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.HtmlTextExtractor;
import com.lorvelix.utils.ImageCompressUtils;
import com.lorvelix.utils.JsonUtils;
import com.lorvelix.utils.UrlCacheUtils;
import com.lorvelix.utils.group.VirtualJidManager;
import com.lorvelix.utils.image.ImageUtils;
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

public class TransitMsgActivity extends QDActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener {

    private TransitMsgContent transitContent;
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
    private int maxResultWidth;
    EditText searchInput;
    TextView searchTxt;

    List<UGCSender> senderList = new ArrayList<>();
    boolean urlLoaded = false;
    boolean waitingUrl = false;

    SenderAdapter adapter;

    // store the select sendlists
    List<UGCSender> selectedSenders = new ArrayList<>();
    boolean ready = true;

    /**
     * Message 12580 comes only from UrlFetchTask, after transitContent.content has been rewritten.
     * Every other message redraws the selected-avatar strip. This handler is also given to
     * SenderAdapter and registered on transitMsgObservable.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // url content prepared by UrlFetchTask
                case 12580:
                    // Only URL transits (type 4) wait for the preload. If the user already pressed
                    // transit while it was loading, waitingUrl makes the transit continue now.
                    if (transitContent.msgtype == 4) {
                        urlLoaded = true;
                        if (waitingUrl) {
                            waitingUrl = false;
                            doTransit();
                        }
                    }
                    break;

                default:
                    if (selectedSenders != null) {
                        showSelectedSenders(selectedSenders);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    Dialog dialog;
    private boolean notToMain;

    /**
     * Opens the screen with the default single-recipient behaviour, which notifies
     * chatUiObservable.
     */
    public static void start(Context context, TransitMsgContent transitMsgContent) {
        Intent intent = new Intent(context, TransitMsgActivity.class);
        intent.putExtra("trans_msg_content", transitMsgContent);
        context.startActivity(intent);
    }

    /**
     * When notToMain is true, finishTransit skips the chatUiObservable notify for a single
     * recipient.
     */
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
        if (getIntent() != null) {
            // transitContent must be present, because it is dereferenced below without a null
            // check.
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

        // The sender jid is always replaced by the current account's jid.
        transitContent.jid = AccountManager.getInstance().jid;

        // url preload
        if (transitContent.msgtype == 4) {
            UrlMsgBody urlMsgBody = gson.fromJson(transitContent.content, UrlMsgBody.class);
            runInBackgroundThread(new UrlFetchTask(urlMsgBody));
        }

        initActionBar();

        buddyListView = (ListView) findViewById(R.id.buddy_list);
        buddyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        initSideBar();

        // Senders are loaded off the UI thread. The adapter stays null until applySenders runs,
        // and every send path and finishTransit read adapter.checkedSenders.
        new SenderLoadTask().execute(new String[0]);

        searchResultContainer = (LinearLayout) findViewById(R.id.search_result_container);
        resultScrollView = (HorizontalScrollView) findViewById(R.id.result_scrollview);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(this);
        // Losing focus swaps the search field back to its placeholder text.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    searchInput.setVisibility(View.GONE);
                    searchTxt.setVisibility(View.VISIBLE);
                }
            }
        });
        searchTxt = (TextView) findViewById(R.id.search_txt);
        maxResultWidth = DensityUtil.dip2px(TransitMsgActivity.this, 250.0F);

        // Must stay paired with the unregister in onDestroy. Otherwise the observable keeps
        // posting to this handler after the activity is gone.
        QDHandlers.getInstance().transitMsgObservable.registerObserver(handler);
        if (getIntent().getExtras() != null) {
            notToMain = getIntent().getExtras().getBoolean("not_to_main", false);
        }
    }

    private void initSideBar(){
        letterOverlay = (TextView) findViewById(R.id.display_zm);
        letterOverlay.setVisibility(View.INVISIBLE);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        sideBar.setTextView(letterOverlay);
    }

    /**
     * Runs on the AsyncTask worker thread. Recent mailbox entries come first with uisrecent true,
     * followed by all buddies and all groups with uisrecent false. A contact with a mailbox
     * therefore appears in both sections.
     */
    private List<UGCSender> collectSenders() {
        List<UGCSender> tmpList = new ArrayList<>();

        List<MailBox> mailboxList = MailBoxManager.getInstance().getMailBoxes();

        if (mailboxList.size() == 0) {
            // This flag is handed to every SenderAdapter built here and in filterSenders.
            noMailBoxes = true;
        }

        for (int i = 0; i < mailboxList.size(); i++) {
            MailBox mailBox = mailboxList.get(i);
            UGCSender tmpSender = new UGCSender();
            // Type-0 mailboxes are kept only for buddies (is_buddy == 1). Type-1 mailboxes need a
            // numeric mail_id, or Long.parseLong throws.
            if (mailBox.mail_type == 0) {
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo(mailBox.mail_id, true);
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
                GroupInfo groupInfo = GroupInfoDao.getInstance().getGroupInfo(Long.parseLong(mailBox.mail_id), true);
                if (groupInfo != null) {
                    // Groups whose stat is 3 are left out of both the recent and the full list.
                    if (groupInfo.stat != 3) {
                        String gname = groupInfo.getDisplayGname();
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

        List<UserInfo> mUserInfos = UserInfoManager.getInstance().getBuddies();

        for (int i = 0; i < mUserInfos.size(); i++) {
            UGCSender tmpSender = new UGCSender();
            tmpSender.uicon = mUserInfos.get(i).avatar;
            tmpSender.uid = mUserInfos.get(i).jid;

            String name = mUserInfos.get(i).nickname;
            // A non-empty alias wins over the nickname.
            tmpSender.uname = TextUtils.isEmpty(mUserInfos.get(i).alias) ? name : mUserInfos.get(i).alias;
            tmpSender.utype = 0;
            tmpSender.uischecked = false;
            tmpSender.uisrecent = false;
            tmpList.add(tmpSender);
        }

        List<GroupInfo> mGroupInfos = GroupInfoDao.getInstance().getGroups();
        for (int i = 0; i < mGroupInfos.size(); i++) {
            GroupInfo gi = mGroupInfos.get(i);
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
     * Rebuilds the whole strip from scratch on every change. getRight() still reflects the
     * previous layout. The width is capped only with at least 5 selections past the limit, and
     * wraps content otherwise.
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
                ImageUtils.displayAvatar(avater, null, ugcSender.uicon);
            } else {
                avaterFrame.setVisibility(View.GONE);
                groupAvater.displayAvatar(ugcSender.uicon, 0);
            }

            searchResultContainer.addView(iconView);
        }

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
     * Enabled only with at least one selection. With 3 selected, the label reads as the transit
     * string followed by "(3)".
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
        clearSearchFocus();
        QDHandlers.getInstance().transitMsgObservable.unRegisterObserver(handler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_right:
                // The keyboard is closed first so it does not stay over the preview dialog.
                clearSearchFocus();
                if (transitContent.msgtype == 4) {
                    if (urlLoaded) {
                        doTransit();
                    } else {
                        // The handler resumes the transit once the URL preload posts 12580.
                        waitingUrl = true;
                        showProgressDialog(R.string.load_url_process);
                    }
                } else {
                    doTransit();
                }
                break;
            case R.id.search_layout:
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
        // Drops any earlier preview dialog so repeated transits do not stack dialogs.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            dialog = null;
        }

        if (transitContent.msgtype == 3) {
            showGifDialog();
        } else if (transitContent.msgtype == 2) {
            Intent intent = new Intent(TransitMsgActivity.this, ImageTransitCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("msg", transitContent);
            bundle.putSerializable("buddylist", (Serializable) adapter.checkedSenders);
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
            File diskCacheFile = ImageLoader.getInstance().getDiskCache().get(AvatarUrlBuilder.build(msg.thumb));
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
                    // The random UUID name gives each call a new file in the cache dir.
                    File jpgFile = new File(FileUtils.getCacheDir() + UUID.randomUUID().toString() + ".jpg");
                    if (jpgFile.exists())
                        jpgFile.delete();
                    jpgFile.createNewFile();
                    FileOutputStream outputStream = new FileOutputStream(jpgFile);
                    gifDrawable.getCurrentFrame().compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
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

        dialog = DialogUtils.generateTansitDialog(this, transitContent, new DialogUtils.MyOnConfirmClickListener() {
            @Override
            public void onClick(String desc) {
                dispatchTransit(desc);
            }
        });
        // A null dialog means no preview is needed, so the transit goes straight through with no
        // description.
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
        // If content does not parse as JSON, no dialog appears and nothing is sent.
        JSONObject gifObj = JsonUtils.parse(transitContent.content);
        if (gifObj != null) {
            String desc = gifObj.optString("desc");
            dialog = DialogUtils.generateGifSendDialog(this, "file://" + transitContent.resPath, desc, false, null, null, new DialogUtils.MyOnConfirmClickListener() {
                @Override
                public void onClick(String editString) {
                    dispatchTransit(editString);
                }
            }, new DialogUtils.MyOnCancelListener() {
                @Override
                public void onClick() {

                }
            });
            dialog.show();
        }
    }

    /**
     * desc is used only by the GIF case. File sending (type 5) runs on a background thread while
     * finishTransit runs at once, so navigation can happen before the copies finish. Unlisted
     * types, including 2, do nothing here.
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
        // One story message is built and sent per checked sender. Group uids must parse as long.
        for (UGCSender sender : adapter.checkedSenders) {
            if (sender.utype == 1) {
                long timestamp = System.currentTimeMillis();
                long gId = Long.parseLong(sender.uid);
                QdGroupMsg groupMsg = GroupMsgBuilder.getInstance().buildStoryMsg(msg.tranferToStoryInfo(), msg.localThumb, gId, false);
                if (groupMsg != null) {
                    GroupMsgBuilder.getInstance().sendStoryMsg(groupMsg, null);
                }
            } else {
                QdOneMsg oneMsg = OneMsgBuilder.getInstance().buildStoryMsg(msg.tranferToStoryInfo(), msg.localThumb, sender.uid, false);
                if (oneMsg != null) {
                    OneMsgBuilder.getInstance().sendStoryMsg(oneMsg, null);
                }
            }
        }
    }

    private void sendRawContent() {
        for (UGCSender sender : adapter.checkedSenders) {
            UserInfo userInfo = UserInfo.queryUserInfoByJid(sender.uid);
            MailBoxFactory.create(userInfo);
            if (sender.utype == 1) {
                long gId = Long.parseLong(sender.uid);
                QdGroupMsg msg = GroupMsgBuilder.getInstance().buildRawMsg(transitContent.content, gId);
                saveMsg(msg);
            } else {
                saveMsg(OneMsgBuilder.getInstance().buildRawMsg(transitContent.content, sender.uid));
            }
        }
    }

    /**
     * With more than one recipient, it notifies transitMsgObservable and closes. With exactly one,
     * it opens that conversation and leaves this activity open. With none, it does nothing.
     */
    private void finishTransit() {
        if (adapter.checkedSenders != null && adapter.checkedSenders.size() > 1) {
            QDHandlers.getInstance().transitMsgObservable.sendNotify();
            finish();
        } else if (adapter.checkedSenders != null && adapter.checkedSenders.size() == 1) {
            // The not_to_main extra suppresses only the chatUiObservable notify. The conversation
            // is still opened.
            if (!notToMain) {
                QDHandlers.getInstance().chatUiObservable.sendNotify();
            }
            UGCSender sender = adapter.checkedSenders.get(0);
            if (sender.utype == 1) {
                Intent intent = new Intent(TransitMsgActivity.this, GroupMsgActivity.class);
                long groupId = Long.parseLong(sender.uid);
                intent.putExtra("gid", groupId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(TransitMsgActivity.this, SingleMsgActivity.class);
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
        String tranSrcPath = transitContent.resPath;
        if (tranSrcPath != null) {
            long gifSize = FileUtils.getFileSize(tranSrcPath);
            // A non-empty local GIF gets has_gif 0 and a generated thumb. An empty or missing file
            // gets has_gif 1 with only its path. A null resPath sends nothing.
            if (gifSize > 0) {
                String thumb = ImageUtils.createGifThumb(tranSrcPath);
                entity.setHas_gif(0);
                entity.setThumb(thumb);
                entity.setGif_path(tranSrcPath);
            } else {
                entity.setHas_gif(1);
                entity.setGif_path(tranSrcPath);
            }

            for (UGCSender sender : adapter.checkedSenders) {
                UserInfo userInfo = UserInfo.queryUserInfoByJid(sender.uid);
                boolean autoDestroyMail = false;
                if (userInfo != null) {
                    autoDestroyMail = userInfo.auto_destroy == 1;
                }
                if (sender.utype == 1) {
                    QdGroupMsg groupMsg = null;
                    long gId = Long.parseLong(sender.uid);
                    String[] receivers = new String[]{String.valueOf(gId)};
                    GroupInfo groupInfo = GroupInfoDao.getInstance().getGroupInfo(gId, true);
                    // Requires group info to exist for gId, since its stat is read directly.
                    groupMsg = GroupMsgBuilder.getInstance().buildGifMsg(entity, receivers, gId, groupInfo.stat, false, null);
                    GroupMsgBuilder.getInstance().sendGifMsg(groupMsg);
                } else {
                    QdOneMsg oneMsg = OneMsgBuilder.getInstance().buildGifMsg(entity, sender.uid, autoDestroyMail, false);
                    OneMsgBuilder.getInstance().sendGifMsg(oneMsg);
                }
            }
        }
    }


    private void sendLink() {
        String topicurl = null;
        try {
            JSONObject topicObject = new JSONObject(transitContent.content);
            topicurl = topicObject.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optString returns "" for a missing key, so topicurl is null only when content is not
        // valid JSON.
        if (topicurl != null) {
            for (UGCSender sender : adapter.checkedSenders) {
                UserInfo userInfo = UserInfo.queryUserInfoByJid(sender.uid);
                boolean autoDestroyMail = false;
                if (userInfo != null && userInfo.auto_destroy == 1) {
                    autoDestroyMail = true;
                }
                if (sender.utype == 1) {
                    long gId = Long.parseLong(sender.uid);
                    GroupInfo groupInfo = GroupInfoDao.getInstance().getGroupInfo(gId, true);

                    QdGroupMsg msg = GroupMsgBuilder.getInstance().buildLinkMsg(topicurl, gId);
                    // Groups with stat 1 get gstat 1 and a virtualjid JSON in reserve. This is the
                    // same rule saveMsg applies.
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
                    GroupMsgBuilder.getInstance().sendLinkMsg(msg, false, null);
                } else {
                    // One-to-one links are also passed to UrlMsgSender once per recipient.
                    UrlMsgSender.send(topicurl);
                    QdOneMsg oneMsg = OneMsgBuilder.getInstance().buildLinkMsg(topicurl, sender.uid);
                    OneMsgBuilder.getInstance().sendLinkMsg(oneMsg, false, null);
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

        for (UGCSender sender : adapter.checkedSenders) {
            UserInfo userInfo = UserInfo.queryUserInfoByJid(sender.uid);
            boolean autoDestroyMail = false;
            if (userInfo != null) {
                autoDestroyMail = userInfo.auto_destroy == 1;
            }
            if (sender.utype == 1) {
                long gId = Long.parseLong(sender.uid);
                GroupInfo groupInfo = GroupInfoDao.getInstance().getGroupInfo(gId, true);
                GroupMsgBuilder.getInstance().sendUrlMsg(urlMsgBody, gId, groupInfo.stat);
            } else {
                OneMsgBuilder.getInstance().sendUrlMsg(urlMsgBody, sender.uid, autoDestroyMail);
            }
        }
    }

    /**
     * Called on a background thread. Each recipient gets its own copy of the source file under a
     * new path, so uploads never share a file.
     */
    final void sendFile() {
        String src = transitContent.resPath;

        for (UGCSender sender : adapter.checkedSenders) {
            // 1. copy the file to anothor path
            String destPath = FileUtils.newFilePath(AccountManager.getInstance().jid);
            FileUtils.copyFile(new File(src), new File(destPath));

            UserInfo userInfo = UserInfo.queryUserInfoByJid(sender.uid);
            boolean autoDestroyMail = false;
            if (userInfo != null) {
                autoDestroyMail = userInfo.auto_destroy == 1;
            }
            if (sender.utype == 1) {

                long gId = Long.parseLong(sender.uid);

                GroupInfo groupInfo = GroupInfoDao.getInstance().getGroupInfo(gId, true);
                String[] receiver = new String[]{String.valueOf(gId)};
                // 3.reset receiver's   FilePath
                QdGroupMsg msg = null;
                String sendPath = FileUtils.getSendPath(AccountManager.getInstance().jid);
                msg = GroupMsgBuilder.getInstance().buildFileMsg(sendPath, destPath, receiver, gId, groupInfo.stat, false);
                // 4. start update the file
                if (msg != null) {
                    GroupMsgBuilder.getInstance().uploadFileMsg(msg, destPath);
                }
            } else {
                // One-to-one file messages list both the peer and the current account as
                // receivers.
                String[] receiver = new String[]{sender.uid, AccountManager.getInstance().jid};

                // 3.reset receiver's   FilePath
                QdOneMsg msg = null;
                String sendPath = FileUtils.getSendPath(AccountManager.getInstance().jid);
                msg = OneMsgBuilder.getInstance().buildFileMsg(sendPath, destPath, receiver, sender.uid, autoDestroyMail, false);
                // 4. start update the file
                if (msg != null) {
                    OneMsgBuilder.getInstance().uploadFileMsg(msg, receiver, destPath, null);
                }
            }
        }
    }

    /**
     * 发送普通文本
     */
    final void sendText(String text) {
        // Empty or null text sends nothing to anyone.
        if (!TextUtils.isEmpty(text)) {
            for (UGCSender sender : adapter.checkedSenders) {
                if (sender.utype == 1) {
                    long gid = Long.parseLong(sender.uid);
                    saveMsg(GroupMsgBuilder.getInstance().buildTextMsg(text, gid));
                } else {
                    saveMsg(OneMsgBuilder.getInstance().buildTextMsg(text, sender.uid));
                }
            }
        }
    }

    /**
     * Applies the stat-1 group rule (gstat 1 plus virtualjid in reserve) before sending. Messages
     * that are neither group nor one-to-one are not sent.
     */
    private void saveMsg(QdBaseMsg qdMsg) {
        if (qdMsg instanceof QdGroupMsg) {
            QdGroupMsg gMsg = (QdGroupMsg) qdMsg;
            GroupInfo groupInfo = GroupInfoDao.getInstance().getGroupInfo(gMsg.gid, true);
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

            GroupMsgBuilder.getInstance().sendMsg(gMsg, false, (SendCallback) null);
        } else if (qdMsg instanceof QdOneMsg) {
            QdOneMsg sMsg = (QdOneMsg) qdMsg;
            OneMsgBuilder.getInstance().sendMsg(sMsg, false, null);
        }
    }

    /**
     * Runs on the pool, then swaps in a new adapter on the UI thread. The match is a
     * case-sensitive substring test on the trimmed name, and an empty key restores the full list.
     */
    public void filterSenders(final String searchKey) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final List<UGCSender> buddyDuplicateSenderList = new ArrayList<UGCSender>();
                if (searchKey == null || searchKey.length() <= 0) {
                    buddyDuplicateSenderList.addAll(senderList);
                } else {
                    for (UGCSender sender : senderList) {
                        if (sender.uname != null && sender.uname.trim().contains(searchKey)) {
                            buddyDuplicateSenderList.add(sender);
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new SenderAdapter(buddyDuplicateSenderList, noMailBoxes, TransitMsgActivity.this, handler);
                        buddyListView.setAdapter(adapter);
                        sideBar.setListView(buddyListView, adapter);
                    }
                });
            }
        });
    }

    /**
     * Shared by all filter tasks, one task per keystroke.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);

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

    private void clearSearchFocus() {
        searchInput.clearFocus();
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Starts a new minimum-priority thread on every call, with no pooling.
     */
    private void runInBackgroundThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * onPostExecute runs on the UI thread, so senderList and the adapter are only replaced there.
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

        protected void applySenders(List<UGCSender> list) {
            super.onPostExecute(list);
            dismissProgressDialog();
            // senderList is what filterSenders searches, so it must hold the full unfiltered list.
            senderList.clear();
            for (UGCSender sender : list) {
                senderList.add(sender);
            }
            adapter = new SenderAdapter(senderList, noMailBoxes, TransitMsgActivity.this, handler);
            buddyListView.setAdapter(adapter);
            sideBar.setListView(buddyListView, adapter);
        }
    }

    /**
     * Runs on a plain background thread and rewrites transitContent.content in place, then posts
     * message 12580 so the UI thread can mark the URL as loaded. If the fetch throws IOException,
     * no message is posted and urlLoaded stays false.
     */
    private class UrlFetchTask implements Runnable {

        private String imageSrc;
        private String summary;
        private String url;
        private UrlMsgBody urlBody;

        public UrlFetchTask(UrlMsgBody body) {
            urlBody = body;
            url = body.url;
        }

        public void run() {
            try {
                // 1. create content
                Logger.log("WLTest", url);
                if (url != null) {
                    //1）、解析出图片，在发到好友界面时，显示图片，确定分享的是哪个文章
                    if (!url.endsWith(".jpg") && !url.endsWith(".png") && !url.endsWith(".jpeg")) {
                        // Audio and video URLs (.mp3, .amr, .wma, .wav, .mp4) are not fetched
                        // either. Only the URL is kept as content.
                        if (!url.endsWith(".mp3") && !url.endsWith(".amr") && !url.endsWith(".wma") && !url.endsWith(".wav") && !url.endsWith(".mp4")) {
                            UrlCacheUtils.record(url);
                            Document document = Jsoup.connect(url).get();
                            Elements elements = document.select("img");
                            if (elements != null && elements.size() > 0) {
                                Element element = elements.get(0);
                                imageSrc = element.attr("src");
                            }
                            // The path is overwritten even when the page has no img element, in
                            // which case it becomes null.
                            urlBody.path = imageSrc;

                            String htmlString = document.body().html();
                            HtmlTextExtractor extractor = new HtmlTextExtractor();
                            try {
                                summary = extractor.extract(htmlString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Keeps the summary between 50 and 133 characters. A 200-char summary
                            // is cut to its first 133, a 134-char one is kept whole, and a 40-char
                            // one is replaced by the URL itself.
                            if (summary.length() > 134) {
                                summary = summary.substring(0, 133);
                            } else if (summary.length() < 50) {
                                summary = url;
                            }
                            urlBody.content = summary;
                            Gson gson = new Gson();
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
            }
        }
    }
}

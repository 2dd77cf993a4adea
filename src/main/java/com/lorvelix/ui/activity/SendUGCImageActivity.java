/*
 * Lets the user pick friends and groups to receive a captured image, then queues a send job for
 * it. onCreate reads the intent extras, sizes a square preview, fills the list header with recent
 * contacts, and fills the list from a per-user JSON cache written by saveSenders when one exists;
 * otherwise it shows a progress dialog. LoadSendersTask is started in both cases. Typing in the
 * search box submits SenderSearchTask to a thread pool, and results come back through the Handler.
 * Pressing send gathers the checked ids from senders, rewrites the recent-contact table, stores a
 * UGCJob, hands it to JobManager, logs analytics events and finishes.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.qd.R;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.db.bean.UGCJob;
import com.lorvelix.db.bean.UGCRecentContact;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.UGCJobDAO;
import com.lorvelix.db.dao.UGCRecentContactDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.event.EventCenter;
import com.lorvelix.model.ContactManager;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.logic.JobManager;
import com.lorvelix.ui.adapter.SenderSelectAdapter;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.ui.view.GroupAvaterView;
import com.lorvelix.ui.view.tagimage.TagView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.image.BitmapHelper;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendUGCImageActivity extends QDActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    private ImageView backButton;
    private TextView sendButton;
    private View searchEntry;
    private ImageView clearButton;
    private CheckBox privateCheckBox;
    private CheckBox selfDestroyCheckBox;
    ListView senderList;
    private ImageView previewImage;
    private FrameLayout previewContainer;
    private LinearLayout headerRecentLayout;
    /**
     * Filled from the "tags" extra only in mode 1, and written into job.tags as a JSON array of
     * each tag's toJson().
     */
    private ArrayList<MomentTag> tags = new ArrayList<MomentTag>();
    private List<TagView> tagViews = new ArrayList<TagView>();
    LinearLayout selectedContainer;
    private EditText searchInput;
    private TextView searchHint;
    private HorizontalScrollView selectedScroll;
    List<UGCRecentContact> recentContacts;
    SenderSelectAdapter adapter;
    /**
     * Every candidate recipient. collectCheckedIds reads the uischecked flag on these entries, so
     * selection state must live here.
     */
    List<UGCSender> senders = new ArrayList<UGCSender>();
    List<UGCSender> selectedSenders = new ArrayList<UGCSender>();
    /**
     * Image file path. It is also used as the job id, and the file is deleted when the user backs
     * out.
     */
    private String path = "";
    private String descri = "";
    private int lastIndex = 0;
    private int screenWidth;
    /**
     * 250dp in pixels, the widest the selected-avatar strip may grow.
     */
    private int maxSelectedWidth;
    /**
     * Set only from the mailbox count, so it is true when there are no mailboxes even if buddies
     * or groups exist.
     */
    boolean noSenders = false;
    boolean enabled = true;
    /**
     * 1 and 2 are the two send flavours handled in onClick; with any other value, send collects
     * ids but saves no job.
     */
    private int mode = 0;
    /**
     * Defaults to 12 when the extra is absent; 11 and 10 choose different analytics events in
     * saveJob, and anything else counts as an album send.
     */
    private int cameraBack;
    private boolean selfDestroy = false;
    private String comment = "";
    private String filter;
    /**
     * Search tasks run here; shutdownNow in onDestroy interrupts any still running.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * Search results (SenderSearchTask) come back to this activity through HandlerCallback.
     */
    Handler handler = new Handler(new HandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_layout);
        initViews();
        if (getIntent() != null) {
            // Views must already exist (initViews) because the preview is resized right after the
            // extras are read.
            mode = getIntent().getIntExtra("mode", 0);
            cameraBack = getIntent().getIntExtra("camera_back", 12);
            filter = getIntent().getStringExtra("filter");
            if(mode == 2){
                selfDestroy = getIntent().getBooleanExtra("selfDestroy", false);
                comment = getIntent().getStringExtra("comment");
            }
            if (mode == 1) {
                descri = getIntent().getStringExtra("descri");
                // Mode 1 requires a "tags" list in the intent; the loop copies it into the
                // existing tags list instead of replacing the field.
                ArrayList<MomentTag> temp = getIntent().getParcelableArrayListExtra("tags");
                tags.clear();
                for (int i = 0; i < temp.size(); i++) {
                    tags.add(temp.get(i));
                }
            }
            path = getIntent().getStringExtra("path");
        }
        // The display width is used for both dimensions, giving a square preview as wide as the
        // screen.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        screenWidth = width;
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) previewImage.getLayoutParams();
        params.height=width;
        params.width=width;
        previewImage.setLayoutParams(params);

        // If the bitmap cannot be loaded the preview is simply left empty.
        Bitmap bmp = BitmapHelper.loadBitmap(path);
        if (bmp != null) {
            previewImage.setImageBitmap(bmp);
        }

        // Any failure while reading recent contacts leaves the list null, which is then replaced
        // by an empty list so the header just shows nothing.
        try {
            recentContacts = UGCRecentContactDAO.getLists();
        } catch (Exception e) {
        }
        if (recentContacts == null) {
            recentContacts = new ArrayList<UGCRecentContact>();
        }
        showRecentContacts(recentContacts, headerRecentLayout);

        // A cache hit lets the list appear at once from the saved senders; a miss shows a progress
        // dialog instead.
        if (loadSenders()) {
            adapter = new SenderSelectAdapter(this, senders, new HandlerCallback(this));
            senderList.setAdapter(adapter);
        }else {
            showProgressDialog(R.string.msg_load);
        }
        // Started whether or not the cache loaded.
        new LoadSendersTask(this).execute();
        bindListeners();
    }

    /**
     * Serializes the whole senders list with Gson to rootDir/mSenders/<current user jid>, deleting
     * the old file first so the new one replaces it.
     */
    public void saveSenders() {
        String str = new Gson().toJson(senders);
        String path = FileUtils.getRootDir();
        FileUtils.deleteFile(path + "mSenders/" + CurrentUserHolder.getCurUser().jid);
        FileUtils.writeFile(str.getBytes(), path + "mSenders/", CurrentUserHolder.getCurUser().jid);
    }

    /**
     * Reads the file saveSenders writes. The senders field is overwritten with whatever Gson
     * returns, so a file that parses to null leaves senders null and returns false.
     */
    public boolean loadSenders() {
        File file = new File(FileUtils.getRootDir() + "mSenders/" + CurrentUserHolder.getCurUser().jid);
        if (!file.exists()) {
            return false;
        } else {

            String contacJson = new String(FileUtils.readFile(file));
            senders = (List<UGCSender>)new Gson().fromJson(contacJson, new SenderListTypeToken(this).getType());
            if (senders != null) {
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Runs after initViews, so the setChecked(false) done there happens before this change
     * listener is attached.
     */
    private void bindListeners() {
        selfDestroyCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }



    /**
     * Builds candidates from three sources in order: mailboxes (marked recent), buddies, then
     * groups. A friend or group can appear twice, once from a mailbox and once from its own list;
     * collectCheckedIds removes the duplicate ids when sending.
     */
    final List<UGCSender> buildSenderList() {
        List<UGCSender> uiDatas = new ArrayList<UGCSender>();
        List<MailBox> mailBoxes = MailBoxDAO.queryMailBoxList();
        // Only mailboxes count here; buddies and groups added below do not clear this flag.
        if (mailBoxes.size() == 0) {
            noSenders = true;
        }
        for (int i = 0; i < mailBoxes.size(); i++) {
            MailBox mailBox = mailBoxes.get(i);
            UGCSender sender = new UGCSender();
            String displayName = null;
            // Type 0 mailboxes appear only if the cached user record marks them as a buddy. Type 1
            // mailboxes are skipped when the group is unknown or its stat is 3. Any other
            // mail_type is dropped.
            if (mailBox.mail_type == 0) {
                UserInfo user = UserInfoCache.getInstance().getUserInfo(mailBox.mail_id, true);
                if (user == null || user.is_buddy != 1) {
                    continue;
                }
                sender.uicon = user.avatar;
                sender.uid = mailBox.mail_id;
                sender.uname = mailBox.name;
                sender.utype = mailBox.mail_type;
                sender.uischecked = false;
                sender.uisrecent = true;
                uiDatas.add(sender);
            } else if (mailBox.mail_type == 1) {
                GroupInfo group = ContactManager.getInstance().getGroupInfo(Long.parseLong(mailBox.mail_id), true);
                if (group == null || group.stat == 3) {
                    continue;
                }
                // Same naming rule as groupDisplayName. For example, members A and B give "A、B、",
                // and the trailing separator is then cut to give "A、B".
                displayName = "";
                if (group.name == null || "".equals(group.name)) {
                    try {
                        JSONArray array = new JSONArray(group.member);
                        for (int j = 0; j < array.length(); j++) {
                            displayName += GroupInfo.getDisplayNick(array.optJSONObject(j)) + "、";
                        }
                        if (displayName.length() > 1) {
                            displayName = displayName.substring(0, displayName.length() - 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    displayName = group.name;
                }
                // For groups, uicon holds the raw member JSON, which showSenders later parses for
                // avatar URLs.
                sender.uicon = group.member;
                sender.uid = mailBox.mail_id;
                sender.uname = displayName;
                sender.utype = mailBox.mail_type;
                sender.uischecked = false;
                sender.uisrecent = true;
                uiDatas.add(sender);
            }
        }

        //添加好友
        List<UserInfo> users = UserInfoDAO.queryBuddys();
        // Buddy entries show the alias when one is set and fall back to the nickname otherwise.
        for (int i = 0; i < users.size(); i++) {
            UGCSender sender = new UGCSender();
            sender.uicon = users.get(i).avatar;
            sender.uid = users.get(i).jid;
            String nick = users.get(i).nickname;
            sender.uname = TextUtils.isEmpty(users.get(i).alias) ? nick : users.get(i).alias;
            sender.utype = 0;
            sender.uischecked = false;
            sender.uisrecent = false;
            uiDatas.add(sender);
        }

        //添加群组
        List<GroupInfo> groups = ContactManager.getInstance().getGroups();
        // Group ids are stored as decimal strings so they share the uid field with user jids.
        for (int i = 0; i < groups.size(); i++) {
            UGCSender sender = new UGCSender();
            sender.uid = Long.toString(groups.get(i).gid);
            String displayName = groupDisplayName(groups.get(i));
            sender.uicon = groups.get(i).member;
            sender.uname = displayName;
            sender.utype = 1;
            sender.uischecked = false;
            sender.uisrecent = false;
            uiDatas.add(sender);
        }
        return uiDatas;
    }

    /**
     * Uses the group name when it is non-empty; otherwise it joins member nicks with "、". It
     * returns the empty string if member is not a JSON array.
     */
    private String groupDisplayName(GroupInfo group) {
        String displayName = "";
        if (group.name == null || "".equals(group.name)) {
            try {
                JSONArray array = new JSONArray(group.member);
                for (int j = 0; j < array.length(); j++) {
                    displayName += GroupInfo.getDisplayNick(array.optJSONObject(j)) + "、";
                }
                if (displayName.length() > 1) {
                    displayName = displayName.substring(0, displayName.length() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            displayName = group.name;
        }
        return displayName;
    }

    /**
     * User entries appear only if the local record says they are a buddy; group entries only if the
     * group is still known.
     */
    private void showRecentContacts(List<UGCRecentContact> list, LinearLayout headerRecentLayout) {
        //过滤最近联系人列表, 自定义头像界面
        for (int i = 0; i < list.size(); i++) {
            // Type 0 entries are checked against the local user table; type 1 entries always pass
            // the first test and are checked against the group cache below.
            int type = list.get(i).type;
            UserInfo info = null;
            if (type == 0) {
                info = UserInfoDAO.queryUserInfoByJid(list.get(i).id);
            }
            if ((info != null && info.is_buddy == 1) || type == 1) {
                // Each entry gets its own inflated avatar item with no parent, so it can be added
                // directly to the header row.
                View avatarLayout = getLayoutInflater().inflate(R.layout.recent_contact_avatar_item, null);
                CircularImageView avatar = (CircularImageView) avatarLayout.findViewById(R.id.avatar);
                FrameLayout avatarGroup = (FrameLayout) avatarLayout.findViewById(R.id.avatar_group);
                GroupAvaterView groupAvatars = (GroupAvaterView) avatarLayout.findViewById(R.id.avatars);
                List<String> avatars = new ArrayList<String>();
                if (type == 0) {
                    BitmapHelper.displayAvatar(avatar, null, info.avatar);
                } else {
                    // When the group lookup fails, the inflated view is dropped before addView, so
                    // nothing is shown for it.
                    GroupInfo groupInfo = ContactManager.getInstance().getGroupInfo(Long.parseLong(list.get(i).id), true);
                    if (groupInfo == null) {
                        continue;
                    }
                    try {
                        JSONArray array = new JSONArray(groupInfo.member);
                        for (int j = 0; j < array.length(); j++) {
                            // Collects every member's avatar URL; the mosaic view gets the member
                            // count and the single-avatar frame is hidden so only the mosaic
                            // shows.
                            avatars.add(array.optJSONObject(j).optString("avatar"));
                        }
                        avatarGroup.setVisibility(View.GONE);
                        groupAvatars.initData(avatars, array.length(), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                headerRecentLayout.addView(avatarLayout);
            }
        }
    }

    /**
     * Rebuilds the selected-recipient strip from scratch on every call and enables send only while
     * the list is non-empty.
     */
    final void showSenders(List<UGCSender> list, LinearLayout selectedLayout) {
        selectedLayout.removeAllViews();
        selectedScroll.invalidate();
        for (int i = 0; i < list.size(); i++) {
            View avatarLayout = getLayoutInflater().inflate(R.layout.recent_contact_avatar_item, null);
            CircularImageView avatar = (CircularImageView) avatarLayout.findViewById(R.id.avatar);
            FrameLayout avatarGroup = (FrameLayout) avatarLayout.findViewById(R.id.avatar_group);
            GroupAvaterView groupAvatars = (GroupAvaterView) avatarLayout.findViewById(R.id.avatars);
            int type = list.get(i).utype;
            List<String> avatars = new ArrayList<String>();
            if (type == 0) {
                BitmapHelper.displayAvatar(avatar, null, list.get(i).uicon);
            } else {
                try {
                    JSONArray array = new JSONArray(list.get(i).uicon);
                    Log.v("fpc", array.toString());
                    for (int j = 0; j < array.length(); j++) {
                        avatars.add(array.optJSONObject(j).optString("avatar"));
                    }
                    avatarGroup.setVisibility(View.GONE);
                    groupAvatars.initData(avatars, array.length(), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            selectedLayout.addView(avatarLayout);
            // getRight comes from the last layout pass, so the width cap follows the strip's
            // previous size. It is only applied once there are six or more entries; otherwise the
            // width is -2 (WRAP_CONTENT).
            if (selectedScroll.getRight() > maxSelectedWidth && list.size() >= 6) {
                selectedScroll.getLayoutParams().width = maxSelectedWidth;
            } else {
                selectedScroll.getLayoutParams().width = -2;
            }
        }

        if (list.size() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    private void initViews() {
        // The header is inflated without a parent, so its checkboxes and recent row must be looked
        // up on headerView rather than on the activity.
        View headerView = getLayoutInflater().inflate(R.layout.ugc_list_header, null);
        backButton = (ImageView) findViewById(R.id.back_btn);
        sendButton = (TextView) findViewById(R.id.send);
        searchEntry = findViewById(R.id.search_entry);
        clearButton = (ImageView) findViewById(R.id.clear_search);
        privateCheckBox = (CheckBox) headerView.findViewById(R.id.private_checkbox);
        selfDestroyCheckBox = (CheckBox) headerView.findViewById(R.id.self_destroy);
        senderList = (ListView) findViewById(R.id.list);
        previewImage = (ImageView) findViewById(R.id.img_preview);
        previewContainer = (FrameLayout) findViewById(R.id.preview_container);
        headerRecentLayout = (LinearLayout) headerView.findViewById(R.id.recent_contact_header);
        // Added here, before onCreate sets any adapter, which older ListView versions require for
        // header views.
        senderList.addHeaderView(headerView);
        selectedContainer = (LinearLayout) findViewById(R.id.selected_container);
        selectedScroll = (HorizontalScrollView) findViewById(R.id.selected_scroll);
        searchHint = (TextView) findViewById(R.id.search_hint);
        searchInput = (EditText) findViewById(R.id.search);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        privateCheckBox.setOnClickListener(this);

        selfDestroyCheckBox.setOnClickListener(this);
        // Unchecked before bindListeners attaches the change listener, so it does not fire it.
        selfDestroyCheckBox.setChecked(false);
        searchEntry.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        // The list's touch listener hides the keyboard; see onTouch.
        senderList.setOnTouchListener(this);
        maxSelectedWidth = DensityUtils.dip2px(this, 250.0F);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Backing out discards the captured image file before closing.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                finish();
                break;
            case R.id.search_entry:
                // Swaps the hint for the real input and forces the keyboard open on it.
                searchHint.setVisibility(View.GONE);
                searchInput.setVisibility(View.VISIBLE);
                searchInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.clear_search:
                searchInput.setText("");
                break;
            case R.id.send:
                //save
                JSONArray arrayU = new JSONArray();
                JSONArray arrayg = new JSONArray();
                // Ids go into the two arrays by type, with users in arrayU and groups in arrayg.
                collectCheckedIds(arrayU, arrayg);
                switch (mode){
                    case 1:
                        // Mode 1 sends as job type 0, with the album flag taken from the private
                        // checkbox and no self-destroy.
                        saveJob(arrayU, arrayg, privateCheckBox.isChecked(), 0, false, null);
                        break;
                    case 2:
                        // comment is expected to be a JSON object string. It is wrapped in a
                        // one-element array only when its "text" field is non-empty; malformed
                        // JSON leaves img_comment null.
                        JSONArray img_comment = null;
                        if(!TextUtils.isEmpty(comment)){
                            try {
                                JSONObject object = new JSONObject(comment);
                                if(!TextUtils.isEmpty(object.optString("text"))){
                                    img_comment = new JSONArray();
                                    img_comment.put(object);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        //对于查阅后删除的消息,默认设为不保存
                        saveJob(arrayU, arrayg, false, 1, selfDestroy,img_comment);
                        break;
                }
                break;
        }
    }

    /**
     * Adds each checked sender's uid to arrayU when utype is 0 and to arrayg otherwise, skipping
     * ids already present. For example, a friend checked both as a recent mailbox and as a buddy
     * ends up in arrayU once.
     */
    public void collectCheckedIds(JSONArray arrayU, JSONArray arrayg) {
        for (int i = 0; i < senders.size(); i++) {
            if (senders.get(i).uischecked) {
                if (senders.get(i).utype == 0) {
                    if (!containsId(arrayU, senders.get(i).uid)) {
                        arrayU.put(senders.get(i).uid);
                    }
                } else {
                    if (!containsId(arrayg, senders.get(i).uid)) {
                        arrayg.put(senders.get(i).uid);
                    }
                }
            }
        }
    }

    /**
     * Does a linear scan over the array; a null or empty uid is never reported present.
     */
    private boolean containsId(JSONArray array, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            for (int i = 0; i < array.length(); i++) {
                if (uid.equals(array.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void saveJob(JSONArray arrayU, JSONArray arrayg, boolean islagacy, int job_type, boolean readdestroy, JSONArray img_comment) {
        UGCJob job = new UGCJob();
        // The image path doubles as the job id, so saveOrUpdate keys the row on the file.
        job.jobid = path;
        System.out.println(path + "===========");
        job.job_type = job_type;
        job.readdestroy = readdestroy ? 1 : 0;
        // The recent-contact table is replaced entirely by this send's recipients, which
        // showRecentContacts reads the next time the screen opens.
        UGCRecentContactDAO.delAll();
        for (int i = 0; i < arrayU.length(); i++) {
            UGCRecentContact contact = new UGCRecentContact();
            contact.type = 0;
            contact.id = arrayU.optString(i);
            UGCRecentContactDAO.save(contact);
        }
        for (int i = 0; i < arrayg.length(); i++) {
            UGCRecentContact contact = new UGCRecentContact();
            contact.type = 1;
            contact.id = arrayg.optString(i);
            UGCRecentContactDAO.save(contact);
        }

        job.jids = arrayU.toString();
        job.gids = arrayg.toString();
        JSONArray tagArray = new JSONArray();
        for (int i = 0; i < tags.size(); i++) {
            tagArray.put(tags.get(i).toJson());
        }
        job.tags = tagArray.toString();
        job.ugc_text = descri;
        if(img_comment != null ){
            job.img_comment = img_comment.toString();
        }
        // publicalbum is 1 when islagacy is true and 2 otherwise; jstate starts at 0.
        job.publicalbum = islagacy ? 1 : 2;
        job.jstate = 0;
        // The job is stored before JobManager receives it.
        UGCJobDAO.saveOrUpdate(job);
        JobManager.getInstance().addJob(job);
        String event = "QDEvent_Message_GroupPicture_SendAlbum";
        // 11 logs the back-camera event, 10 the front-camera event, and any other value, including
        // the default 12, logs the album event.
        if (cameraBack == 11){
            event = "QDEvent_Message_GroupPicture_SendBack";
        }else if(cameraBack == 10){
            event = "QDEvent_Message_GroupPicture_SendFront";
        }
        TCAgent.onEvent(getApplicationContext(), event);
        if(filter != null){
            TCAgent.onEvent(getApplicationContext(), "QDEvent_Message_GroupPicture_SendFilter_"+filter);
        }

        // 统计发送图片朋友圈 的频率

        int i = arrayg.length() + arrayU.length();
        // Buckets the total recipient count for analytics; for example, 3 recipients log the 2–5
        // event, 15 log the 10–20 event and 25 log the last one.
        if (i == 1) {
            TCAgent.onEvent(getApplicationContext(), "QDEvent_Message_GroupPicture_SendPrivate1");
        } else if (i <= 5) {
            TCAgent.onEvent(getApplicationContext(), "QDEvent_Message_GroupPicture_SendGroupPrivate2_5");
        } else if (i <= 10) {
            TCAgent.onEvent(getApplicationContext(), "QDEvent_Message_GroupPicture_SendGroupPrivate6_10");
        } else if (i <= 20) {
            TCAgent.onEvent(getApplicationContext(), "QDEvent_Message_GroupPicture_SendGroupPrivate10_20");
        } else if (i > 0) {
            TCAgent.onEvent(getApplicationContext(), "QDEvent_Message_GroupPicture_SendGroupPrivate20_");
        }

        // The activity finishes before EventCenter is notified that the UGC was sent.
        finish();
        EventCenter.getInstance().notifyUgcSent();
    }

    @Override
    protected void onDestroy() {
        // Interrupts any running search tasks before the activity is torn down.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter switches the window to adjust-resize; returning false lets the key event continue
        // to other handlers.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing to empty, shows or hides the clear button and starts a
        // new search.
        if (s.toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        search(s.toString());
    }

    public void search(String keyword) {
        // Each keystroke submits its own task; several can run at once on the pool of ten, so they
        // may finish in a different order than they were typed.
        executor.submit(new SenderSearchTask(this, keyword));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the list hides the keyboard and, if the query is empty, collapses the input
        // back to the hint. Returning false keeps normal list scrolling and clicks.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            searchHint.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);
        }
        return false;
    }
}

/*
 * Shows one drift-bottle conversation and sends replies into it, opened either from a message
 * index or from a bottle, depending on ACTION_TYPE_KEY. onCreate reads the intent, builds the
 * views and registers mHandler with four protocol handlers and DriftMsgEngine; onPostCreate loads
 * the first history page through GetMsgTask, and scrolling to the top loads older pages. Each
 * outgoing text, audio, image, video or gif is built by DriftMsgEngine from mCurDriftMsg, passed
 * through sendReplyMsg and appended to the adapter. The report button sends a shield request and
 * then offers to delete the conversation. finish() returns a result saying whether a message
 * arrived, the conversation was deleted or a reply was sent.
 */
package com.lorvelix.components.drift.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.components.chance.ui.dialog.BottomTwoBtnVerDialog;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;
import com.lorvelix.components.drift.db.entity.INotifyMsg;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.ui.adapter.DiftMsgAdapter;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.UserInfoRequester;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.entity.ReceiptNotify;
import com.lorvelix.entity.SnapDownNotify;
import com.lorvelix.entity.SnapNotify;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.gif.GifMsgEntity;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MsgBaseActivity;
import com.lorvelix.ui.activity.UGCCameraActivity;
import com.lorvelix.ui.activity.UGCDraftActivity;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.ui.tools.BlankTextUtil;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.AudioViewForMsg;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.IAudioCallBack;
import com.lorvelix.ui.view.interact.MsgCommonView;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.AudioUtil;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageCompressUtils;
import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.ImageUtils;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽屉的回复界面
 */
public class ReplyChatActivity extends MsgBaseActivity {

    /**
     * Request code for both the camera screen and the draft screen started by the input bar's
     * photo button; onActivityResult only handles results carrying this code.
     */
    public final static int IMG_QUERY_REQ_CODE = 2001;
    private static final String TAG = "ReplyChatActivity";
    // The shield report: the same area and type ChatIgnorePresenter sends to ignore a talker.
    private static final int TYPE_SHIELD = 7;
    /**
     * Reason value sent together with TYPE_SHIELD in ReportAsyncTask's shield request.
     */
    private static final int REASON_DEFAULT = 4;
    /*****
     * 拍照 相关
     *****/
    protected static final int TAKE_PICTURE = 12;
    protected static final int SEND_PICTURE = 13;
    /**
     * Whether the acitivity is initiated from Message index or Drift bottle
     */
    public static final String ACTION_TYPE_KEY = "ACTION_TYPE_KEY";
    /**
     * Rows fetched per history query. A page shorter than this ends paging: 20 rows back means
     * older rows may exist, 7 rows back sets mFinishLoadHistory.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Default mode when the intent has no ACTION_TYPE_KEY; in this mode initIntent reads a
     * DriftMessageIndex under EXTRA_MSGINDEX.
     */
    public static final int ACTION_TYPE_FROM_MSGINDEX = 0;
    /**
     * In this mode initIntent reads a DriftBottle under the key "EXTRA_BOTTLE" instead of a
     * message index.
     */
    public static final int ACTION_TYPE_REPLY_BOTTLE = 1;
    @Deprecated
    public static final String EXTRA_FRIEND = "EXTRA_FRIEND";
    /**
     * Key of the serializable DriftMessageIndex read by initIntent whenever the mode is not
     * ACTION_TYPE_REPLY_BOTTLE.
     */
    public static final String EXTRA_MSGINDEX = "EXTRA_MSGINDEX";
    /**
     * An instance of DriftMsg that may be newly created when replying a bottle
     */
    public static final String EXTRA_NEW_MESSAGE = "EXTRA_NEW_MESSAGE";
    /**
     * Key of the int result code that finish() puts in the result intent; its value is one of the
     * RESULT_TYPE_ constants below.
     */
    public static final String RESULT_TYPE_KEY = "RESULT_TYPE_KEY";
    // Indicates that a new message has been created,
    // and the value should be a DriftMsg instance with key EXTRA_NEW_MESSAGE
    public static final int RESULT_TYPE_HAS_NEW_MESSAGE = 1;
    // Indicates that a message has been deleted
    public static final int RESULT_TYPE_DELETE_MESSAGE = 2;
    // Indicates that a msg is send but not create
    public static final int RESULT_TYPE_SEND_MESSAGE = 3;
    /**
     * UI Controls
     */
    public DiftMsgAdapter mAdapter;
    /**
     * Filled by AndroidAutowire.autowire in onCreate, which runs before setupView attaches the
     * adapter and scroll listener.
     */
    @AndroidView(R.id.msg_list)
    public ListView mMsgLv;
    /**
     * Created in setupView over the root layout; a finished recording comes back through
     * IAudioCallBack into handleSendAudio.
     */
    AudioViewForMsg mAudioViewForMsg;
    Context mContext;
    ImageView btnRight;
    /**
     * Found in initTitle and then filled by updateTitle, so initTitle has to run first.
     */
    TextView mTitleTv;
    /**
     * Autowired, then assigned again with findViewById in setupView before any listener is set on
     * it.
     */
    @AndroidView(R.id.input_view)
    private MsgCommonView mInputView;
    /**
     * Template passed to every createMessage call and the filter for incoming notifications by
     * talker_jid and bottle_md5. It is taken from the first row of the first non-empty history
     * page; while it is null, handleNewMsg and the receipt and snapshot branches of mHandler
     * ignore everything.
     */
    DriftMessage mCurDriftMsg;
    /**
     * Holds the page returned by the latest GetMsgTask, replaced on each load, with any fade
     * message appended before the page is handed to the adapter.
     */
    private List<DriftMessage> mLoadHisMsgs = new ArrayList<DriftMessage>();
    /**
     * Built on the first showDeleteDialog call and shown again on later calls.
     */
    Dialog mDeleteDialog;
    Dialog mMoreDialog;
    /**
     * The following can only be one and only one of them is valid, depending on the value of mActionType
     */
    // the message index that will be replied, may be null
    private DriftMessageIndex mMsgIndex;
    // the bottle that will be replied, may be null
    private DriftBottle mBottle2Reply;
    // the newly created message entity, may be null
    private DriftMessage mNewMsg;
    /**
     * Jumped from what? One of the constants declared above
     */
    private int mActionType = ACTION_TYPE_FROM_MSGINDEX;
    /**
     * Set on every scroll callback: true while the last list item is visible.
     */
    boolean isLVBottom = true;
    /**
     * Read by finish(); set by DeleteMessageAsyncTask or by setHasMsgDelete.
     */
    private boolean hasMsgDeleted = false;
    /**
     * Set by sendReplyMsg; finish() reports it only when no new message or deletion takes
     * precedence.
     */
    private boolean hasMsgSended = false;
    /**
     * Becomes true when a page returns fewer than PAGE_SIZE rows; it stops the scroll listener
     * from paging and gates both createFadeMsg variants.
     */
    boolean mFinishLoadHistory = false;
    /**
     * True from refreshData until GetMsgTask.onPostExecute, so a second scroll to the top cannot
     * start an overlapping load.
     */
    private boolean mLoadingHistory = false;
    /**
     * Replaced by each showProgressDialog call and cleared by dismissProgressDialog.
     */
    private ProgressDialog mProgressDlg;
    /**
     * Receives events from the four protocol handlers and DriftMsgEngine it is registered with in
     * onCreate, and dispatches on msg.what; each branch casts msg.obj to the type that code
     * carries.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            Logger.d(TAG, "handleMessage - what - " + msg.what);
            // Code 20 carries an INotifyMsg; only notify type 1 is treated as a DriftMessage and
            // passed to handleNewMsg.
            if (msg.what == 20) {
                INotifyMsg received = (INotifyMsg) msg.obj;
                if (received.getNotifyMsgType() == 1) {
                    DriftMessage lastMessage = (DriftMessage) msg.obj;
                    Logger.d(TAG, "handleMessage - type - " + lastMessage.msg_type);
                    handleNewMsg(lastMessage);
                }
            } else if (msg.what == 4179) {
                // Only one-to-one notices from the current talker are forwarded; group notices and
                // other jids are dropped.
                SnapNotify snapNotify = (SnapNotify) msg.obj;
                if (!snapNotify.isGroup && mCurDriftMsg != null && snapNotify.jid.equals(mCurDriftMsg.talker_jid)) {
                    if (mAdapter != null)
                        mAdapter.notifySnapShotScreen(mMsgLv, snapNotify.rowid, snapNotify.jid, snapNotify.snapTime);
                }
            } else if (msg.what == 4178) {
                ReceiptNotify notify = (ReceiptNotify) msg.obj;
                // Receipts are matched by bottle md5. A single receipt updates one row with its
                // read time; otherwise the adapter updates status up to lastRowid.
                if (mCurDriftMsg != null && notify.bottleMd5.equals(mCurDriftMsg.bottle_md5)) {
                    if (notify.isSingle) {
                        if (mAdapter != null) {
                            mAdapter.notifySingleStatusChanged(mMsgLv, notify.lastRowid, notify.readedTime);
                        }
                    } else {
                        if (mAdapter != null) {
                            mAdapter.notifyCommonStatusChanged(notify.lastRowid);
                        }
                    }
                }
            } else if (msg.what == 4163) {
                // Forwarded to the adapter without checking talker or bottle.
                SnapDownNotify downNotify = (SnapDownNotify) msg.obj;
                if (mAdapter != null) {
                    mAdapter.notifyStatusChanged(downNotify);
                }
            } else if (msg.what == 4161) {
                // Only asks the adapter to refresh its timers for the visible list.
                if (mAdapter != null) {
                    mAdapter.notifySnaoTimerChanged(mMsgLv);
                }
            }
        }
    };

    /**
     * Appends an incoming message only when the list already has rows and the message has the same
     * talker_jid and bottle_md5 as mCurDriftMsg; a message from the same talker on a different
     * bottle is dropped. An accepted message is answered with a read receipt and kept in mNewMsg
     * so finish() reports it.
     */
    final void handleNewMsg(DriftMessage msg) {
        if (msg != null && mAdapter.getMsgCount() != 0 && mCurDriftMsg != null) {
            if (mCurDriftMsg.talker_jid.equals(msg.talker_jid)
                    && mCurDriftMsg.bottle_md5.equals(msg.bottle_md5)) {
                if (mAdapter != null) {
                    mAdapter.addItem(msg);
                    mAdapter.notifyDataSetChanged();
                }
                handleSendReceiptLogic(msg);
                mNewMsg = msg;
            }
        }
    }

    /**
     * Order matters: autowire before setupView, which uses mMsgLv; initIntent before setupView and
     * updateTitle, which read mMsgIndex or mBottle2Reply through getJid and getNickname; initTitle
     * before updateTitle, which writes mTitleTv.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        this.mContext = this;
        View view = getLayoutInflater().inflate(R.layout.activity_component_drift_reply_chat, null);
        RelativeLayout layout = (RelativeLayout) view;
        setContentView(layout);
        AndroidAutowire.autowire(this, ReplyChatActivity.class);
        mTintManager.setStatusBarTintResource(0);
        initIntent();
        setupView(layout);
        initTitle();
        updateTitle();
        // These five registrations are undone by the matching unRegisterObserver calls in
        // onDestroy.
        ProtocolHandlers.getInstance().presenceHandler.registerObserver(mHandler);
        ProtocolHandlers.getInstance().onlineHandler.registerObserver(mHandler);
        ProtocolHandlers.getInstance().readReceiptHandler.registerObserver(mHandler);
        ProtocolHandlers.getInstance().recallHandler.registerObserver(mHandler);
        DriftMsgEngine.getInstance().registerObserver(mHandler);
    }

    private void setupView(View layout) {
        mAudioViewForMsg = new AudioViewForMsg(this, layout);
        // The recording overlay positions itself using the tinted status bar height.
        mAudioViewForMsg.setStatusBarProvider(new AudioViewForMsg.StatusBarProvider() {
            @Override
            public int getHeight() {
                return mTintManager.getStatusBarHeight();
            }
        });
        mAudioViewForMsg.setAudioCallBack(new IAudioCallBack() {

            @Override
            public void handleSendAudio(String mAudioPath) {
                ReplyChatActivity.this.handleSendAudio(mAudioPath);
            }
        });
        mInputView = (MsgCommonView) findViewById(R.id.input_view);
        // The bar itself tells whether the keyboard is up (isKeyboardShow); it only needs the list.
        mInputView.setListView(mMsgLv);
        // The bar has no send button: the keyboard's send key sends the text.
        ((TextView) findViewById(R.id.chat_msg_et)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action sends, whatever actionId is; returning true consumes the
                // event.
                sendTextMsg();
                return true;
            }
        });
        // onSendPress only closes the emoji and plus panels; sending text goes through the editor
        // action above.
        mInputView.mOnNormalActionListener = new MsgCommonView.OnNormalActionListener() {
            public void onSendPress(int drawable, int drawableDown) {
                mInputView.showEmojiView(false);
                mInputView.showPlusView(false);
            }

            @Override
            public void onEmotionMagasinPress(int drawable, int drawableDown) {

            }

            @Override
            public void onAddPhotoMenuPress(int drawable, int drawableDown) {
            }
        };
        mInputView.setHandleEventListener(new MsgCommonView.OnHandleMsgEventListener() {

            // The bar's photo button opens the camera; its voice button is AudioViewForMsg's.
            @Override
            public void onCallBackHandleEvent(int event, Object... object) {
                // Any other event code from the bar is ignored here.
                if (event == EVENT_CLICK_PHOTO)
                    onHandleMediaMsgEvent();
            }

            public void onHandleTextMsgEvent() {
                // handle by input view
                sendTextMsg();
            }

            // Builds a camera intent with a pending edit intent whose sender is the current
            // talker. When a draft exists, the camera intent is wrapped in a draft-screen intent
            // instead; both paths use IMG_QUERY_REQ_CODE so the result reaches onActivityResult.
            public void onHandleMediaMsgEvent() {
                Intent src = new Intent(mContext, UGCCameraActivity.class);
                src.putExtra("mode", 5);
                src.putExtra("jt", false);
                src.putExtra("is_public", true);
                src.putExtra("eajb", true);
                Intent dst = new Intent();
                // Sender type 0 with the talker's jid and nickname, taken from the index or the
                // bottle through getJid and getNickname.
                UGCSender sender = new UGCSender();
                sender.utype = 0;
                sender.uid = getJid();
                sender.uname = getNickname();
                dst.putExtra("senders", sender);
                dst.putExtra("unselect_other", true);
                dst.setClass(getApplicationContext(), UGCEditActivity.class);
                src.putExtra("pedding_intent", dst);
                // With a saved draft, the draft screen opens first and carries the camera intent
                // as "ugc_intent".
                if (UGCDraftDAO.hasDraft()) {
                    Intent ugcIntent = new Intent(mContext, UGCDraftActivity.class);
                    ugcIntent.putExtra("ugc_intent", src);
                    startActivityForResult(ugcIntent, IMG_QUERY_REQ_CODE);
                    ActivityUtil.applyEnterTransition(ReplyChatActivity.this);
                } else {
                    startActivityForResult(src, IMG_QUERY_REQ_CODE);
                    ActivityUtil.applyEnterTransition(ReplyChatActivity.this);
                }
            }
        });
        mMsgLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new DiftMsgAdapter(mContext);
        mMsgLv.setAdapter(mAdapter);
        // Pages older history when scrolling stops with the first row visible, paging is not
        // finished and no load is running. The start position is the current message count: with
        // 40 messages shown, refreshData(40) is called.
        mMsgLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view.getFirstVisiblePosition() == 0) {
                    if (!mFinishLoadHistory && !mLoadingHistory && scrollState == SCROLL_STATE_IDLE) {
                        refreshData(mAdapter.getMsgCount());
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 30, 10 visible, 40 total gives 40 == 40, so the list is
                // at the bottom.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isLVBottom = true;
                } else {
                    isLVBottom = false;
                }
            }
        });
    }

    /**
     * Pushes the title bar down by the status bar height, clears the title and wires back and
     * report buttons to mClickListener.
     */
    private void initTitle() {
        View titleBarLayout = findViewById(R.id.title_bar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        params.setMargins(0, mTintManager.getStatusBarHeight(), 0, 0);
        titleBarLayout.setLayoutParams(params);
        mTitleTv = (TextView) findViewById(R.id.actionbar_title);
        mTitleTv.setTextColor(this.getResources().getColor(com.lorvelix.R.color.white));
        mTitleTv.setText("");
        ImageView backBtn = (ImageView) findViewById(R.id.actionbar_back);
        backBtn.setImageResource(R.drawable.global_btn_top_return_selector);
        backBtn.setOnClickListener(mClickListener);
        btnRight = (ImageView) findViewById(R.id.right_btn);
        btnRight.setImageResource(com.lorvelix.components.drift.R.drawable.drift_icon_final_report_selector);
        btnRight.setOnClickListener(mClickListener);
        btnRight.setVisibility(View.VISIBLE);

    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // Falls back to the jid when the stored nickname is empty.
        String nickname = getNickname();
        String titleLeft = getResources().getString(com.lorvelix.components.drift.R.string.drift_reply_title);
        // String.replace swaps every "%" in the title template for the nickname, not only the
        // first.
        String title = titleLeft.replace("%", nickname);
        mTitleTv.setText(title);
    }

    /**
     * The first page starts at offset 0 once creation has finished and the views exist.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshData(0);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back goes through finish(), so the result intent is set; the right button starts the
            // report flow.
            switch (v.getId()) {
                case R.id.actionbar_back:
                    finish();
                    break;
                case R.id.right_btn:
                    Logger.d(TAG, "report mAdapter.getMsgCount():" + mAdapter.getMsgCount());
                    report();
                    break;
            }
        }
    };


    /**
     * Raises the loading flag before starting the task. GetMsgTask's query uses the adapter's
     * message count as its offset; startPos only travels through to the task's result.
     */
    final void refreshData(int startPos) {
        mLoadingHistory = true;
        new GetMsgTask().execute(String.valueOf(startPos));
    }

    /**
     * Marks a send for finish(), saves the message and keeps the returned index in mMsgIndex, then
     * sends it. After the first reply getJid, getNickname and deletion use that index even when
     * the screen was opened from a bottle.
     */
    final void sendReplyMsg(DriftMessage driftMsg) {
        Logger.d(TAG, "sendReplyMsg");
        hasMsgSended = true;
        mMsgIndex = DriftMsgEngine.getInstance().saveMsgAndUpdateIndex(driftMsg);
        // The listener holds the activity weakly, so a slow response does not keep a finished
        // screen alive.
        DriftMsgEngine.getInstance().sendReplyMsg(driftMsg, new DriftRespListener(this));
    }

    /**
     * Bottle mode: adds a fade message only when paging is finished and the adapter is still
     * empty, meaning this first page is the whole history.
     */
    private void createFadeMsg(DriftBottle bottle) {
        Logger.d(TAG, "createFadeMsg mAdapter.getMsgCount():" + mAdapter.getMsgCount());
        if (mFinishLoadHistory && mAdapter.getMsgCount() == 0) {
            // With no stored rows, the fade message is built from the bottle and saved.
            if (mLoadHisMsgs.isEmpty()) {
                DriftMessage msg = DriftMsgEngine.getInstance().createFadeMsgFromBottle(bottle);
                mLoadHisMsgs.add(msg);//fade msg only show for once;
                DriftMsgDAO.save(msg);
            } else {
                DriftMessage msg = mLoadHisMsgs.get(mLoadHisMsgs.size() - 1);
                // No fade message is added when the newest loaded row already has type 4 or
                // 1002001.
                if (msg.msg_type != 4 && msg.msg_type != 1002001) {
                    DriftMessage driftMsg = DriftMsgEngine.getInstance().createFadeMsgFromBottle(bottle);
                    mLoadHisMsgs.add(driftMsg);//fade msg only show for once;
                    DriftMsgDAO.save(driftMsg);
                }
            }
        }
    }

    /**
     * Index mode: builds a fade message from the last known message once paging is finished. With
     * an empty adapter it uses the last row of the page; with rows shown it uses the page's last
     * row, or the adapter's last row when the page is empty. An empty adapter with an empty page
     * adds nothing.
     */
    private void createFadeMsg() {
        if (mFinishLoadHistory) {
            if (mAdapter.getMsgCount() == 0) {
                if (!mLoadHisMsgs.isEmpty()) {
                    DriftMessage msg = mLoadHisMsgs.get(mLoadHisMsgs.size() - 1);
                    Logger.d(TAG, "00msg:" + msg);
                    if (msg.msg_type != 4 && msg.msg_type != 1002001) {
                        DriftMessage driftMsg = DriftMsgEngine.getInstance().createFadeMsgFromMsg(msg);
                        mLoadHisMsgs.add(driftMsg);//fade msg only show for once;
                        DriftMsgDAO.save(driftMsg);
                    }
                }
            } else {
                if (!mLoadHisMsgs.isEmpty()) {
                    DriftMessage msg = mLoadHisMsgs.get(mLoadHisMsgs.size() - 1);
                    Logger.d(TAG, "01msg:" + msg);
                    if (msg.msg_type != 4 && msg.msg_type != 1002001) {
                        DriftMessage driftMsg = DriftMsgEngine.getInstance().createFadeMsgFromMsg(msg);
                        mLoadHisMsgs.add(driftMsg);//fade msg only show for once;
                        DriftMsgDAO.save(driftMsg);
                    }
                } else {
                    // Only reached when older pages are exhausted and this page came back empty,
                    // so the adapter's last row is the newest known message.
                    DriftMessage msg = mAdapter.getDataList().get(mAdapter.getDataList().size() - 1);
                    Logger.d(TAG, "02msg:" + msg);
                    if (msg.msg_type != 4 && msg.msg_type != 1002001) {
                        DriftMessage driftMsg = DriftMsgEngine.getInstance().createFadeMsgFromMsg(msg);
                        mLoadHisMsgs.add(driftMsg);//fade msg only show for once;
                        DriftMsgDAO.save(driftMsg);
                    }
                }
            }
        }
    }

    /**
     * Loads one history page on a worker thread, sends a read receipt on the first load, updates
     * the paging flag and adds any fade message; onPostExecute then feeds the page to the adapter
     * on the UI thread.
     */
    class GetMsgTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Bottle mode queries by the bottle's md5 and jid, index mode by the index's
            // bottle_md5 and talker_jid, with the adapter's current count as offset.
            if (mActionType == ACTION_TYPE_REPLY_BOTTLE) {
                mLoadHisMsgs = DriftMsgDAO.queryMsgList(mBottle2Reply.md5, mBottle2Reply.jid, mAdapter.getMsgCount(), PAGE_SIZE);
            } else {
                mLoadHisMsgs = DriftMsgDAO.queryMsgList(mMsgIndex.bottle_md5, mMsgIndex.talker_jid, mAdapter.getMsgCount(), PAGE_SIZE);
            }
            // Only the first page triggers a receipt, before any rows are in the adapter.
            if (mAdapter.getMsgCount() == 0)
                handleSendReceiptLogic();
            if (mLoadHisMsgs.size() < PAGE_SIZE) {
                mFinishLoadHistory = true;
            } else {
                mFinishLoadHistory = false;
            }
            // Runs after the paging flag is set, because both createFadeMsg variants check it.
            if (mActionType == ACTION_TYPE_REPLY_BOTTLE) {
                createFadeMsg(mBottle2Reply);
            } else {
                createFadeMsg();
            }
            // Returns the start position unchanged; onPostExecute does not use it.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared first so a later scroll to the top can request the next page.
            mLoadingHistory = false;
            // The first row of the first non-empty page becomes the template for outgoing messages
            // and the notification filter.
            if (mCurDriftMsg == null && mLoadHisMsgs != null && !mLoadHisMsgs.isEmpty())
                mCurDriftMsg = mLoadHisMsgs.get(0);
            if (null != mAdapter) {
                Logger.d(TAG, "addHistoryMsgList:mFinishLoadHistory:" + mFinishLoadHistory);
                mAdapter.addHistoryMsgList(mLoadHisMsgs, mFinishLoadHistory);
                mAdapter.notifyDataSetChanged();
                // If the adapter is still empty, a selection at the bottom is posted 50 ms later;
                // otherwise the list is placed at the adapter's hositoryPos after the older rows
                // are inserted.
                if (mAdapter.getMsgCount() == 0)
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMsgLv.setSelection(mMsgLv.getBottom());
                        }
                    }, 50);
                else
                    mMsgLv.setSelection(mAdapter.hositoryPos);
            }
        }

    }

    /**
     * Sends the shield request for the jid in params[0], with responses going to
     * ReportRespListener, then shows the delete dialog once doInBackground returns, whatever the
     * response turns out to be.
     */
    public class ReportAsyncTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            Logger.d(TAG, "ReportAsyncTask doInBackground");
            // A missing or empty jid sends nothing, but onPostExecute still shows the delete
            // dialog.
            if (params != null && params.length > 0 && !TextUtils.isEmpty(params[0])) {
                Logger.d(TAG, "shield ojid: " + params[0]);
                UserInfoRequester.getInstance().sendRequest(params[0], TYPE_SHIELD, REASON_DEFAULT, null,
                        new ReportRespListener(ReplyChatActivity.this));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(null);
            showDeleteDialog();
        }

    }

    /**
     * The confirm button deletes and blacklists through deleteMessage; the cancel button only
     * closes the dialog.
     */
    final void showDeleteDialog() {
        if (mDeleteDialog == null)
            mDeleteDialog = DialogUtils.generateDialog(this,
                    com.lorvelix.components.drift.R.string.drift_messagelist_shield_item_hint, R.string.delete,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteMessage();
                        }

                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        mDeleteDialog.show();
    }

    /**
     * 弹出选择对话框
     */
    @Deprecated
    private void showMoreDialog() {
        // Offers the reply_list_more_list entries; position 0 starts the report flow and every
        // pick closes the dialog.
        String[] moreStrList = getResources()
                .getStringArray(com.lorvelix.components.drift.R.array.reply_list_more_list);

        String title = getResources().getString(com.lorvelix.components.drift.R.string.drift_main_title_text);
        List<String> list = Arrays.asList(moreStrList);
        if (mMoreDialog == null) {
            mMoreDialog = DialogUtils.generateListDialog(this,
                    list, title, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    report();
                                    break;
                                default:
                                    break;
                            }
                            mMoreDialog.dismiss();
                        }
                    });
        }
        mMoreDialog.show();
    }

    /**
     * Runs the deletion off the UI thread; the screen closes when it completes.
     */
    final void deleteMessage() {
        new DeleteMessageAsyncTask().execute(null, null, null);
    }

    /**
     * Flags the deletion for finish(), then removes the conversation's index and blacklists the
     * talker, or, with no index, only blacklists the bottle's jid; onPostExecute closes the
     * screen.
     */
    public class DeleteMessageAsyncTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            hasMsgDeleted = true;

            // mMsgIndex is non-null in index mode or after any reply has been sent, so the bottle
            // branch covers only an unanswered bottle.
            if (mMsgIndex != null)
                DriftMsgEngine.getInstance().deleteMsgIndexAdd2Black(mMsgIndex);
            else
                DriftMsgEngine.getInstance().add2BlackList(mBottle2Reply.jid, null);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(null);
            finish();
        }
    }

    /**
     * A message holder deleted one message; finish() then reports the deletion.
     */
    public void setHasMsgDelete() {
        // Only read when finish() builds the result.
        hasMsgDeleted = true;
    }

    /**
     * Result precedence is new message, then deletion, then send: a screen that received a message
     * and was then deleted still reports RESULT_TYPE_HAS_NEW_MESSAGE. With none of these no result
     * is set.
     */
    @Override
    public void finish() {
        if (mNewMsg != null) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_TYPE_KEY, RESULT_TYPE_HAS_NEW_MESSAGE);
            intent.putExtra(EXTRA_NEW_MESSAGE, mNewMsg);
            setResult(RESULT_OK, intent);
        } else if (hasMsgDeleted) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_TYPE_KEY, RESULT_TYPE_DELETE_MESSAGE);
            setResult(RESULT_OK, intent);
        } else if (hasMsgSended) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_TYPE_KEY, RESULT_TYPE_SEND_MESSAGE);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Creates a new loading dialog on each call and keeps only the latest in mProgressDlg.
     */
    protected void showProgressDialog(String message, boolean cancelable, boolean cancelOutSide) {
        mProgressDlg = QdProgressDialog.createLoadingDialog(this, message);
        mProgressDlg.setCanceledOnTouchOutside(cancelOutSide);
        mProgressDlg.setCancelable(cancelable);
        mProgressDlg.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing unless the stored dialog is showing, and drops the reference after
        // dismissing.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    /**
     * Forwards the shield request's outcome to the activity only while it is still reachable
     * through the weak reference; otherwise the callback is dropped.
     */
    private static class ReportRespListener implements ResultCallback {
        public ReportRespListener(ReplyChatActivity activity) {
            this.mActivity = new WeakReference<ReplyChatActivity>(activity);
        }

        @Override
        public void onResp(Object respObj) {
            Logger.d(TAG, "onResp");
            ReplyChatActivity activity = mActivity.get();
            if (activity != null)
                activity.reportSuccess(respObj);
        }

        @Override
        public void onError(Object errorObj) {
            Logger.d(TAG, "onError");
            ReplyChatActivity activity = mActivity.get();
            if (activity != null)
                activity.reportFailed(errorObj);
        }

        @Override
        public void onCancel() {
            Logger.d(TAG, "onCancel");
            ReplyChatActivity activity = mActivity.get();
            if (activity != null)
                activity.reportCancel();
        }

        /**
         * A weak reference, so a pending request does not hold the activity after it is destroyed.
         */
        private final WeakReference<ReplyChatActivity> mActivity;
    }

    final void report() {

        // Without network only an error toast is shown and no dialog opens.
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            DriftUtil
                    .showToast(this,
                            com.lorvelix.components.drift.R.drawable.toast_err_icon,
                            getString(com.lorvelix.components.drift.R.string.drift_home_network_error),
                            getString(com.lorvelix.components.drift.R.string.drift_home_network_error_retry_later));
            return;
        }
        BottomTwoBtnVerDialog dialog = new BottomTwoBtnVerDialog(this);
        dialog.setOnClickListener(new BottomTwoBtnVerDialog.OnBottomListener() {
            @Override
            public void onNegativeButtonPressed(BottomTwoBtnVerDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveButtonPressed(BottomTwoBtnVerDialog dialog) {
                // Confirming sends the report before closing the dialog; cancelling only closes
                // it.
                realReport();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    final void realReport() {
        Logger.d(TAG, "report");
        // The jid comes from the index or the bottle; when it is blank a failure toast is shown
        // and no request is made.
        String jid = getJid();
        if (BlankTextUtil.isEmpty(jid)) {
            showToast("举报失败");
        } else {
            new ReportAsyncTask().execute(jid, null, null);
        }
    }

    /**
     * Switches to the UI thread before showing the success toast; respObj is not inspected.
     */
    private void reportSuccess(final Object respObj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DriftUtil.showToast(ReplyChatActivity.this,
                        com.lorvelix.components.drift.R.drawable.toast_right_icon,
                        getString(com.lorvelix.components.drift.R.string.drift_tall_oregos_latest_msg_refused),
                        getString(com.lorvelix.components.drift.R.string.drift_tall_oregos_report_latest_msg));
            }
        });
    }

    /**
     * Any error shows the network-error toast on the UI thread.
     */
    private void reportFailed(final Object respObj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DriftUtil.showToast(ReplyChatActivity.this,
                        com.lorvelix.components.drift.R.drawable.toast_err_icon,
                        getString(com.lorvelix.components.drift.R.string.drift_home_network_error),
                        getString(com.lorvelix.components.drift.R.string.drift_home_network_error_retry_later));
            }
        });
    }

    /**
     * A cancelled report shows nothing.
     */
    private void reportCancel() {
    }

    /**
     * Prefers the index's talker_jid, then the bottle's jid, and returns null when neither is set.
     */
    final String getJid() {
        String jid = null;
        if (mMsgIndex != null)
            jid = mMsgIndex.talker_jid;
        else if (mBottle2Reply != null)
            jid = mBottle2Reply.jid;
        return jid;
    }

    /**
     * Same preference as getJid; an empty nickname falls back to the matching jid, so a name is
     * always shown when either source exists.
     */
    final String getNickname() {
        String nn = null;
        if (mMsgIndex != null) {
            nn = mMsgIndex.nick_name;
            // Example: an index with nick_name "" and talker_jid "a@b" yields "a@b".
            if (TextUtils.isEmpty(nn))
                nn = mMsgIndex.talker_jid;
        } else if (mBottle2Reply != null) {
            nn = mBottle2Reply.nickname;
            if (TextUtils.isEmpty(nn))
                nn = mBottle2Reply.jid;
        }
        return nn;

    }

    /**
     * Unregisters the same five observers registered in onCreate, before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().presenceHandler.unRegisterObserver(mHandler);
        ProtocolHandlers.getInstance().onlineHandler.unRegisterObserver(mHandler);
        ProtocolHandlers.getInstance().readReceiptHandler.unRegisterObserver(mHandler);
        ProtocolHandlers.getInstance().recallHandler.unRegisterObserver(mHandler);
        DriftMsgEngine.getInstance().unRegisterObserver(mHandler);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_QUERY_REQ_CODE) {
                // With "data_path" a single media item comes back; without it the result holds a
                // list of picked images for sendPicFormThum.
                String path = data.getStringExtra("data_path");
                if (path != null) {
                    byte type = data.getByteExtra("data_type", (byte) 0);
                    int limitTime = data.getIntExtra("limt_time", -1);
                    // A positive "limt_time" creates a time-limited snapshot message; zero or
                    // missing (default -1) sends a plain image, video or gif by data_type.
                    if (limitTime > 0) {
                        DriftMessage Msg;
                        // Uploads are keyed by a value derived from the current user's jid.
                        String dir = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
                        // Only type 0 is compressed before the snapshot message is built.
                        if (type == 0) {
                            path = ImageUtils.compress(path);
                        }
                        // Type 2 snapshots upload the file from the intent's path under "gif"
                        // without sender ids.
                        if (type == 2) {
                            Msg = DriftMsgEngine.getInstance().createMessageSnapshot(type, dir, path, false, limitTime, mCurDriftMsg);
                            ImageUrlBuilder.getInstance().uploadGif(dir, data.getStringExtra("data_path"), "gif", null, null);
                            sendReplyMsg(Msg);
                            if (mAdapter != null) {
                                mAdapter.addItem(Msg);
                                mAdapter.notifyDataSetChanged();
                                mMsgLv.setSelection(mAdapter.getCount() - 1);
                            }
                        } else {
                            if (path != null) {
                                Msg = DriftMsgEngine.getInstance().createMessageSnapshot(type, dir, path, false, limitTime, mCurDriftMsg);

                                // Image and video uploads list the talker and the current user as
                                // senders.
                                String[] senders = {getJid(), CurrentUserHolder.getCurUser().jid};
                                String aid = "message";
                                // The upload category is "message" unless the talker jid equals
                                // "10000001", which uses "moment".
                                if (("10000001".equalsIgnoreCase(getJid())))
                                    aid = "moment";
                                // Only these two msgtype values start an upload here; any other
                                // snapshot type is sent without one.
                                if (Msg.msgtype == 10000021)

                                    ImageUrlBuilder.getInstance().uploadImage(dir, data.getStringExtra("data_path"), aid, senders, null);
                                else if (Msg.msgtype == 10000022)
                                    ImageUrlBuilder.getInstance().uploadVideo(dir, data.getStringExtra("data_path"), aid, senders, null);

                                sendReplyMsg(Msg);
                                if (mAdapter != null) {
                                    mAdapter.addItem(Msg);
                                    mAdapter.notifyDataSetChanged();
                                    mMsgLv.setSelection(mAdapter.getCount() - 1);
                                }
                            }
                        }
                    } else {
                        // Type 0 sends a non-original image, 1 a video, 2 a gif; any other type
                        // sends nothing.
                        if (type == 0) {
                            sendImgMsg(path, false);
                        } else if (type == 1) {
                            sendVideoMsg(path);
                        } else if (type == 2) {
                            sendGifMsg(path);
                        }
                    }
                } else {
                    sendPicFormThum(data);
                }
            }
        }
    }

    /**
     * Sends each picked image as its own message. Clarity 2 sends the file as an original; 0
     * compresses it first; any other value sends the file unchanged but not flagged as original,
     * so clarity 1 sends the raw path with isOriginal false.
     */
    protected void sendPicFormThum(Intent data) {
        ArrayList<String> imgList = data.getStringArrayListExtra("imgs");
        byte clarity = data.getByteExtra("ClarityType", (byte) 0);
        Logger.d("WLTest", "clarity:" + clarity);
        for (int i = 0; i < imgList.size(); i++) {
            System.gc();
            String path = imgList.get(i);
            Logger.d("WLTest", ">>>>>>>>path" + path + ":" + new File(path).exists());
            if (clarity == 2) {//原图
                sendImgMsg(path, true);
            } else {
                if (clarity == 0)//s图
                {
                    path = ImageUtils.compress(path);
                }
                sendImgMsg(path, false);
            }

        }
    }

    /**
     * Builds an image message from mCurDriftMsg, starts its upload under "message", sends it,
     * appends it and selects the last row 200 ms later.
     */
    private void sendImgMsg(String path, boolean isOriginal) {
        Logger.d(TAG, "sendImageMsg path:" + path);
        String dir = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
        DriftMessage Msg = DriftMsgEngine.getInstance().createMessageImage(dir, path, isOriginal, mCurDriftMsg);
        String[] senders = {getJid(), CurrentUserHolder.getCurUser().jid};
        ImageUrlBuilder.getInstance().uploadImage(dir, path, "message", senders, null);
        sendReplyMsg(Msg);
        if (mAdapter != null) {
            mAdapter.addItem(Msg);
            mAdapter.notifyDataSetChanged();
            // The delayed selection checks that the list still exists before scrolling.
            UiThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMsgLv != null)
                        mMsgLv.setSelection(mAdapter.getCount() - 1);
                }
            }, 200);
        }
    }

    /**
     * Same flow as sendImgMsg but for video, selecting the last row right away.
     */
    private void sendVideoMsg(String path) {
        Logger.d(TAG, "sendVideoMsg path:" + path);
        String dir = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
        DriftMessage Msg = DriftMsgEngine.getInstance().createMessageVideo(dir, path, mCurDriftMsg);
        String[] senders = {getJid(), CurrentUserHolder.getCurUser().jid};
        ImageUrlBuilder.getInstance().uploadVideo(dir, path, "message", senders, null);
        sendReplyMsg(Msg);
        if (mAdapter != null) {
            mAdapter.addItem(Msg);
            mAdapter.notifyDataSetChanged();
            mMsgLv.setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * 创建gif,进行上传,发送,更新现实
     */
    private void sendGifMsg(String path) {
        // The gif entity takes the upload key as its url, type 4 and id -1.
        String dir = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
        long size = FileUtils.getFileSize(path);
        GifMsgEntity gifMsg = new GifMsgEntity();
        gifMsg.setUrl(dir);
        gifMsg.setType(4);
        gifMsg.setId(-1L);
        // A non-empty file gets a thumbnail and has_gif 0; a size of 0 or less gets has_gif 1 and
        // no thumbnail.
        if (size > 0) {
            String thumbPath = ImageUtils.createThumbnail(path);
            gifMsg.setHas_gif(0);
            gifMsg.setThumb(thumbPath);
            gifMsg.setGif_path(path);
        } else {
            gifMsg.setHas_gif(1);
            gifMsg.setGif_path(path);
        }
        // The message is built before the upload starts and is sent and shown right away.
        DriftMessage Msg = DriftMsgEngine.getInstance().createMessageGif(gifMsg, mCurDriftMsg);
        ImageUrlBuilder.getInstance().uploadGif(dir, path, "gif", null, null);
        sendReplyMsg(Msg);
        if (mAdapter != null) {
            mAdapter.addItem(Msg);
            mAdapter.notifyDataSetChanged();
            mMsgLv.setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * Audio 处理
     */
    final void handleSendAudio(String path) {
        // Stops any playback before checking the recording.
        AudioUtil.getInstance().stopPlayback();
        // Only recordings whose reported duration exceeds 500 are sent; a reading of 300 shows the
        // too-short toast and deletes the file.
        if (AudioUtil.getInstance().getPathDuration(path) > 500) {
            DriftMessage Msg = DriftMsgEngine.getInstance().createMessageAudio(path, mCurDriftMsg);
            sendReplyMsg(Msg);
            if (mAdapter != null) {
                mAdapter.addItem(Msg);
                mAdapter.notifyDataSetChanged();
                UiThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMsgLv != null)
                            mMsgLv.setSelection(mAdapter.getCount() - 1);
                    }
                }, 200);
            }
        } else {
            Toast.makeText(mContext, R.string.audio_min_failed, Toast.LENGTH_SHORT).show();
            Logger.d(TAG, "mAudioPath:" + path);
            FileUtils.deleteFile(path);
        }
    }

    /**
     * Empty input is ignored and left in place; otherwise the text becomes a message from
     * mCurDriftMsg, is sent and shown, and the input is cleared.
     */
    final void sendTextMsg() {
        Logger.d(TAG, "sendTextMsg");
        String content = mInputView.getMsgEditText();
        if (!TextUtils.isEmpty(content)) {

            DriftMessage Msg = DriftMsgEngine.getInstance().createMessageText(content, mCurDriftMsg);
            Logger.d(TAG, "createMessageText msg.msg_type:" + Msg.msg_type);
            Logger.d(TAG, "createMessageText msg.talker_jid:" + Msg.talker_jid);
            sendReplyMsg(Msg);
            if (mAdapter != null) {
                mAdapter.addItem(Msg);
                mAdapter.notifyDataSetChanged();
                UiThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMsgLv != null)
                            mMsgLv.setSelection(mAdapter.getCount() - 1);
                    }
                }, 200);
            }
            // Cleared only after the message has been built from its text.
            mInputView.clearMsgEditText();
        }
    }

    /**
     * Reads the mode, defaulting to the message index, and loads only the matching extra, so
     * exactly one of mBottle2Reply and mMsgIndex is set here. getExtras() must be non-null in
     * either mode.
     */
    private void initIntent() {
        mActionType = getIntent().getIntExtra(ACTION_TYPE_KEY, ACTION_TYPE_FROM_MSGINDEX);
        if (mActionType == ACTION_TYPE_REPLY_BOTTLE) {
            mBottle2Reply = (DriftBottle) getIntent().getExtras().getSerializable("EXTRA_BOTTLE");
        } else {
            mMsgIndex = (DriftMessageIndex) getIntent().getExtras().getSerializable(EXTRA_MSGINDEX);
        }
    }

    /**
     * Handles a reply's send result and shows a toast on the UI thread while the activity is still
     * reachable.
     */
    static class DriftRespListener implements ResultCallback {
        private final WeakReference<ReplyChatActivity> mActivity;

        public DriftRespListener(ReplyChatActivity activity) {
            mActivity = new WeakReference<ReplyChatActivity>(activity);
        }

        @Override
        public void onResp(Object respObj) {

            TCAgent.onEvent(QDApplication.getInstance().getApplicationContext(),
                    "drift_reply_suc");
            // The analytics event and the engine update run even when the activity is gone; only
            // the toast depends on it.
            DriftEngine.getInstance().updateDriftDefaultNum();
            final ReplyChatActivity activity = mActivity.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast(com.lorvelix.components.drift.R.string.drift_replied_drift_bottle_succ);
                    }
                });
            }
        }

        @Override
        public void onError(Object errorObj) {
            Logger.d(TAG, "onError");
            final ReplyChatActivity activity = mActivity.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast(com.lorvelix.components.drift.R.string.drift_create_drift_bottle_net_err);
                    }
                });
            }
        }

        /**
         * A cancelled send is handled like an error and shows the network-error toast.
         */
        @Override
        public void onCancel() {
            onError(null);
        }
    }

    /**
     * Holds a prepared message until a VideoEngine send finishes, then sends and shows it as a
     * reply.
     */
    static class MySendStatusListener implements VideoEngine.SendBottleStatusListener {

        private final WeakReference<ReplyChatActivity> mActivity;
        private final DriftMessage mVideoModel;


        public MySendStatusListener(ReplyChatActivity activity, DriftMessage videoModel) {
            mActivity = new WeakReference<ReplyChatActivity>(activity);
            mVideoModel = videoModel;
        }

        @Override
        public void onFinish(BoxInfo result) {
            Logger.d(TAG, "MySendStatusListener onFinish");
            TCAgent.onEvent(QDApplication.getInstance(), "drift_send_suc");
            final ReplyChatActivity activity = mActivity.get();
            final DriftMessage msg = mVideoModel;
            Logger.d(TAG, "GET activity:" + activity);
            Logger.d(TAG, "GET msg:" + msg);
            // Nothing happens when the activity has been collected or no message was given.
            if (activity != null && msg != null) {
                Logger.d("WTEST", "jump 1");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("WTEST", "jump 2");
                        DriftMessage driftmsg = msg;
                        activity.sendReplyMsg(driftmsg);
                        if (activity.mAdapter != null) {
                            activity.mAdapter.addItem(driftmsg);
                            activity.mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Scheduled separately from the runnable above, 200 ms later, to select the last
                // row after the message is added.
                UiThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("WTEST", "jump 3");
                        if (activity.mMsgLv != null) {
                            Logger.d("WTEST", "jump 4");
                            activity.mMsgLv.setSelection(activity.mAdapter.getCount() - 1);
                        }
                    }
                }, 200);
            }
        }

        /**
         * A failure produces no visible feedback.
         */
        @Override
        public void onFailed(String msg) {
            ReplyChatActivity activity = mActivity.get();
            if (activity != null) {
            }

        }
    }
    
    /**
     * Walks the loaded page in order and sends a receipt only for the first message that
     * qualifies, then stops.
     */
    private void handleSendReceiptLogic(){
	       if (mLoadHisMsgs != null && mLoadHisMsgs.size() > 0) {
	            for (int i=0;i<mLoadHisMsgs.size();i++) {
	               if(handleSendReceiptLogic(mLoadHisMsgs.get(i))){
	            	   break;
	               }
	            }
	        }
    }
    
    /**
     * A message qualifies when direct is 1, stat is 3 and msgtype is none of the five excluded
     * values. Its receipt carries uuid, status 0 and type 0 as JSON, the engine's extra as reserve
     * and msgtype 10002003, and is sent under the message's bottle_md5; returns true only when a
     * receipt was sent.
     */
    private boolean handleSendReceiptLogic(DriftMessage msg){
 	       if (msg.direct == 1 && msg.stat == 3
				           	&& msg.msgtype != 10000021 //pic msg
				            && msg.msgtype != 10000022 //video msg
				            && msg.msgtype != 10000027
				            && msg.msgtype != 10000003
				            && msg.msgtype != 10000004) {
		        	   JSONObject objJ = new JSONObject();
		        	   try {
		        	      objJ.put("uuid", msg.msg_uuid);
		        	      objJ.put("status", 0);
		        	      objJ.put("type", 0);
		        	    } catch (JSONException e) {
		        	         // A failed put is only printed, and the receipt is still sent with
		        	         // whatever fields were added.
		        	         e.printStackTrace();
		        	    }
		            String reserve = DriftMsgEngine.makeReceiptExtra(msg);
		            Logger.d("WLTest","reserve >> "+reserve);

				       ReceiptMsg receiptMsg = new ReceiptMsg();
				       receiptMsg._content = objJ.toString();
				       receiptMsg._reserve = reserve;
				       receiptMsg._jid = msg.jid;
				       receiptMsg._uuid = msg.msg_uuid;
				       receiptMsg._msgtype = 10002003;
				       // The receipt goes to msg.jid with the message's own uuid.
				       DriftMsgEngine.getInstance().sendReceiptMsg(receiptMsg,msg.bottle_md5);
		               return true;
		           }
		   return false;
     }


}

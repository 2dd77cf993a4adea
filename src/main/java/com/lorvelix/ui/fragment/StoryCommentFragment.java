/*
 * Shows a full-screen dialog over one story with its like list and a paged comment list, and lets
 * the user post comments, reply to a comment, like, share, open the visitor list and add the
 * author. onCreate reads the StoryDetail and other arguments stored by newInstance, and
 * onCreateView autowires the views and builds the adapters and listeners. onActivityCreated then
 * calls loadData, which first shows the likes and comments already held in storyDetail and then
 * requests fresh data, whose callbacks call back into updatePriseView and updateCommentView. The
 * loadingMore flag lets only one comment request run at a time, and close, share, like and visitor
 * actions are passed to the parent fragment when it is a StoryFinalFragment.
 */
package com.lorvelix.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.controller.BaseInputViewController;
import com.lorvelix.components.common.controller.adapter.HeaderAndFooterAdapter;
import com.lorvelix.components.common.network.data.CommentInfo;
import com.lorvelix.components.common.network.data.CommentResult;
import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.components.story.controller.adapter.CommentAdapter;
import com.lorvelix.components.story.controller.adapter.PriseAdapter;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryDetail;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.activity.StoryFinalFragment;
import com.lorvelix.ui.tools.MaxLengthInputFilter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.WrapGridView;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * The fragment is itself the click listener for each button given this in bindClickListeners,
 * setupViews and setupAddButton.
 */
public class StoryCommentFragment extends BaseDialogFragment implements View.OnClickListener {

    static final String TAG = StoryCommentFragment.class.getSimpleName();

    //data

    StoryDetail storyDetail;

    /**
     * Passed to PriseAdapter when it is created; updatePriseView later hands goodList to the
     * adapter through setData.
     */
    private List<ComponentUserInfo> priseUsers = new ArrayList<ComponentUserInfo>();
    /**
     * Passed to CommentAdapter; the adapter's getData supplies the last comment id that loadMore
     * uses as its page cursor.
     */
    private List<CommentInfo> comments = new ArrayList<CommentInfo>();

    /**
     * Sent with every comment; setReplyTarget replaces its contents so it holds only the reply
     * target's jid.
     */
    List<String> atUserJids = new ArrayList<String>();

    StoryInfo storyInfo;

    /**
     * The add button acts only while this is 0.
     */
    int addState;

    private ComponentUserInfo userInfo;

    //view

    @AndroidView(R.id.btn_close_comment)
    protected View closeBtn;

    @AndroidView(R.id.layout_scroll_comment_list)
    protected ScrollerLayout scrollLayout;

    @AndroidView(R.id.story_comment_list)
    protected ListView commentList;

    @AndroidView(R.id.input_enable_layout)
    protected View inputEnableLayout;
    @AndroidView(R.id.input_unable_layout)
    protected View inputDisabledLayout;

    @AndroidView(R.id.btn_send)
    protected View sendBtn;

    @AndroidView(R.id.empty_comment)
    protected View emptyView;

    @AndroidView(R.id.gif_no_comment)
    protected ImageView noCommentGif;

    @AndroidView(R.id.tv_view_num)
    protected TextView viewNumText;

    @AndroidView(R.id.btn_comment)
    protected View commentBtn;


    @AndroidView(R.id.btn_prise)
    protected ImageView priseBtn;

    @AndroidView(R.id.btn_share)
    protected View shareBtn;

    @AndroidView(R.id.tv_story_ctime)
    protected TextView ctimeText;

    @AndroidView(R.id.btn_add)
    protected ImageView addBtn;
    @AndroidView(R.id.send_load_layout)
    protected View sendLoadLayout;
    @AndroidView(R.id.send_iv)
    protected ImageView sendIcon;
    protected View priseLayout;

    protected TextView priseNumText;

    protected WrapGridView priseGrid;

    protected TextView commentNumText;
    /**
     * True when the story's jid equals the current user's jid; it picks the view-count colour,
     * enables long-click on comments and allows the visitor list to open.
     */
    private boolean isOwner;
    CommentAdapter commentAdapter;

    HeaderAndFooterAdapter headerAdapter;

    /**
     * Set to false by showLoadingFooter and to true by hideLoadingFooter.
     */
    boolean noMoreComments = false;

    /**
     * Guard for comment requests: loadData and tryLoadMore start a request only while it is false
     * and set it to true first, so it must be reset once a response is handled or no further page
     * is ever requested.
     */
    boolean loadingMore;

    /**
     * Comment count on screen, kept at zero or above by setCommentNum.
     */
    int commentCount;

    String pendingText = null;

    private View loadingFooter;

    BaseInputViewController inputController;

    private PriseAdapter priseAdapter;

    private View rootView;

    /**
     * Comment the next post replies to; it is set only by setReplyTarget.
     */
    private CommentInfo replyTarget;

    /**
     * Reply prefix currently written into the input box, kept so it can be stripped when the
     * target changes.
     */
    private String replyPrefix;

    /**
     * Id of a comment to scroll to and sync with notifyMsg; 0 means no such comment.
     */
    private int pointCommentId;

    private StoryNotifyMsg notifyMsg;

    /**
     * The bundle keys here must match the keys read back in onCreate.
     */
    public static StoryCommentFragment newInstance(StoryDetail storyDetail, int pointCommentId, ComponentUserInfo userInfo, StoryNotifyMsg notifyMsg) {

        StoryCommentFragment fragment = new StoryCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra.story.detail", storyDetail);
        args.putInt("extra.story.comment.id", pointCommentId);
        args.putSerializable("extra.story.notify.msg", notifyMsg);
        args.putSerializable("extra.story.userinfo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public StoryCommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style and theme to apply.
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.FullBaseDialog);
        if (getArguments() != null) {
            storyDetail = (StoryDetail) getArguments().getSerializable("extra.story.detail");
            userInfo = (ComponentUserInfo) getArguments().getSerializable("extra.story.userinfo");
            if (storyDetail != null) {
                storyInfo = storyDetail.info;
                if (storyInfo != null) {
                    isOwner = storyInfo.jid.equals(CurrentUserHolder.getCurUser().jid);
                    // Fills in missing author info on the story from the userInfo argument.
                    if (storyInfo.userInfo == null) storyInfo.userInfo = userInfo;
                }
            }
            // Defaults to 0, so an absent id turns off scrolling and the notification sync in
            // updateCommentView.
            pointCommentId = getArguments().getInt("extra.story.comment.id", 0);
            notifyMsg = (StoryNotifyMsg) getArguments().getSerializable("extra.story.notify.msg");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_story_comment, container);
        // Fills the @AndroidView fields; it must come before setupViews, which uses them.
        AndroidAutowire.autowireFragment(this, StoryCommentFragment.class, rootView, getActivity());
        setupViews(inflater);
        bindClickListeners();
        return rootView;
    }

    private void setupViews(LayoutInflater inflater) {

        // Creates priseLayout, priseNumText, commentNumText and priseGrid, which stay null until
        // this runs, and adds the header before the list gets its adapter.
        initHeaderView();

        if (isOwner) {
            viewNumText.setTextColor(getResources().getColor(R.color.color_3dc3cd));
        } else {
            viewNumText.setTextColor(getResources().getColor(R.color.c333333));
        }
        viewNumText.setText(storyInfo.viewnum + "次观看");
        ctimeText.setText(CommonUtil.getStoryFormatTime(false, getActivity(), storyInfo.ctime));
        updatePriseIcon();

        // The controller gets the dialog's window; DialogFragment builds the dialog before
        // onCreateView, so getDialog is available here.
        inputController = new BaseInputViewController(getActivity(), rootView, commentList, ((QDActivity) getActivity()).getTintManager().getConfig(), getDialog().getWindow());
        inputController.setOnSendListener(new StoryCommentSendListener(this));
        // Limits the comment box to 1000 characters.
        inputController.getMsgEdit().setFilters(new InputFilter[]{new MaxLengthInputFilter(1000)});
        inputController.getMsgEdit().addTextChangedListener(new StoryCommentTextWatcher(this));
        // Send starts disabled because the box starts empty.
        sendBtn.setEnabled(false);
        sendBtn.setOnClickListener(this);

        priseAdapter = new PriseAdapter(getActivity(), priseUsers);
        priseGrid.setAdapter(priseAdapter);

        commentAdapter = new CommentAdapter(this, comments, storyInfo);
        headerAdapter = new HeaderAndFooterAdapter(commentAdapter);
        // Inflated once and reused, because removeFooterView in hideLoadingFooter needs the same
        // instance that showLoadingFooter added.
        loadingFooter = inflater.inflate(R.layout.item_loading_with_txt, null);

        commentList.setAdapter(headerAdapter);
        commentList.setOnItemClickListener(new StoryCommentItemClickListener(this));
        // Only the story owner gets a long-click action on comments.
        if (isOwner) {
            commentList.setOnItemLongClickListener(new StoryCommentItemLongClickListener(this));
        }
        commentList.setOnScrollListener(new StoryCommentScrollListener(this));

        scrollLayout.setScrollStateProvider(new StoryCommentScrollStateProvider(this));

        setupAddButton();
    }

    private void setupAddButton() {
        // Same test as isOwner: on the user's own story the add button is hidden; otherwise it is
        // wired and the relation to the author is loaded.
        if (CurrentUserHolder.getCurUser().jid.equals(storyInfo.jid)) { //自己的动态
            ViewVisibilityUtils.hide(addBtn);
        } else {
            addBtn.setOnClickListener(this);
            new StoryRelationLoadTask(this).start();
        }
    }

    /**
     * Checking the footer count means repeated calls never add the footer twice.
     */
    final void showLoadingFooter() {
        noMoreComments = false;
        if (headerAdapter.getFooterCount() == 0) {
            headerAdapter.addFooterView(loadingFooter);
        }
        headerAdapter.notifyDataSetChanged();
    }

    final void hideLoadingFooter() {
        noMoreComments = true;
        if (headerAdapter.getFooterCount() > 0) {
            headerAdapter.removeFooterView(loadingFooter);
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Drops calls made while a comment request is already running, so scroll events cannot start
     * duplicate page loads.
     */
    final void tryLoadMore() {
        Logger.log(TAG, "downLoad");
        if (!loadingMore) {
            loadingMore = true;
            Logger.log(TAG, "downLoad go on");
            loadMore();
        }
    }

    /**
     * Pages by cursor: it sends the commentid of the last loaded comment with a page size of 20.
     * With loaded ids 90, 85 and 80 it asks for "80"; with no comments it sends 0, the same cursor
     * loadData uses for the first page.
     */
    private void loadMore() {
        Logger.log(TAG, "loadMore");
        int commentid = 0;
        if (commentAdapter != null && commentAdapter.getData() != null && !commentAdapter.getData().isEmpty()) {
            commentid = commentAdapter.getData().get(commentAdapter.getData().size() - 1).commentid;
        }
        Logger.log(TAG, "loadMore:lastId:" + commentid);
        new StoryRequestData().getCommentList(storyInfo.jid, storyInfo.storyId, String.valueOf(commentid), 20, new StoryCommentMoreCallBack(this));
    }

    /**
     * Does nothing for the user's own comments or those with auditStat -1. When a prefix from an
     * earlier target is in the box it is removed and the cursor moved back. Example: prefix length
     * 4, text prefix+"hi", cursor 6; stripping gives "hi" and cursor 2, and a new 5-character
     * prefix gives prefix+"hi" with the cursor at 7.
     */
    final void setReplyTarget(CommentInfo commentInfo, boolean toggle) {
        if (commentInfo.userInfo.jid.equals(CurrentUserHolder.getCurUser().jid)) {
            return;
        }
        int cursorPos = inputController.getMsgEdit().getSelectionStart();
        if (commentInfo.auditStat != -1) { //auditStat为-1的评论不能回复
            this.replyTarget = commentInfo;
            if (!TextUtils.isEmpty(replyPrefix)) {
                String old = inputController.getMsgEditText();
                if (!TextUtils.isEmpty(old) && old.contains(replyPrefix)) {
                    String newMsg = old.replace(replyPrefix, "");
                    inputController.getMsgEdit().setText(newMsg);
                    // Clamped at 0 in case the cursor sat inside the old prefix.
                    cursorPos = Math.max(0, cursorPos - replyPrefix.length());
                }
            }
            replyPrefix = "回复" + replyTarget.userInfo.nickname + ":";
            if (null != inputController.getMsgEdit().getText()) {
                inputController.getMsgEdit().setText(replyPrefix + inputController.getMsgEditText());
            } else {
                inputController.getMsgEdit().setText(replyPrefix);
            }
            // Moves the cursor past the new prefix so it stays where the user was typing.
            inputController.getMsgEdit().setSelection(cursorPos + replyPrefix.length());
            if (toggle) {//是否弹出键盘
                if (inputController.getMsgEdit() != null && inputController.getMsgEdit().isShown()) {
                    inputController.getMsgEdit().requestFocus();
                    // Showing the keyboard is posted to the edit view so it runs after the focus
                    // request takes effect.
                    inputController.getMsgEdit().post(new ShowKeyboardRunnable(this));
                }
            }
            if (atUserJids != null) {
                atUserJids.clear();
                atUserJids.add(replyTarget.userInfo.jid);
            }
        }
    }

    /**
     * 上传评论
     */
    final void sendComment() {
        if (inputController.getMsgEdit().getText() != null) {
            String comment = inputController.getMsgEdit().getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                comment = comment.trim();
                if (!TextUtils.isEmpty(comment)) {
                    new StoryRequestData().comment(storyInfo.jid, storyInfo.storyId, comment, atUserJids, new StoryCommentResultCallBack(this));
                }
            }
        }
        inputController.orderToHideInput();
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.story_comment_header, null, false);
        priseLayout = headerView.findViewById(R.id.layout_prise);
        priseNumText = (TextView) headerView.findViewById(R.id.tv_prise_num);
        commentNumText = (TextView) headerView.findViewById(R.id.tv_comment_num);
        priseGrid = (WrapGridView) headerView.findViewById(R.id.gridview_prise);
        // The header is added as non-selectable, and positions reported by commentList count it.
        commentList.addHeaderView(headerView, null, false);
    }

    /**
     * Builds a local entry for a comment the user just posted; it is marked auditStat 0 and takes
     * the current user's info as author.
     */
    CommentInfo convertToCommentInfo(CommentResult.Info info) {
        CommentInfo newInfo = new CommentInfo();
        newInfo.auditStat = 0;
        newInfo.comment = info.comment;
        newInfo.commentid = info.commentid;
        newInfo.ctime = info.ctime;
        newInfo.fromjid = info.fromjid;
        newInfo.userInfo = CommonUtil.getMyComponentUserInfo();
        return newInfo;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowLayout();
        getDialog().setOnKeyListener(new StoryCommentKeyListener(this));
        // Data loads only after the window layout is applied and the key listener is set.
        loadData();
    }

    /**
     * 数据读取
     */
    private void loadData() {
        Logger.log(TAG, "loadData");
        if (storyDetail != null && storyDetail.goodList != null && !storyDetail.goodList.isEmpty()) {
            updatePriseView();
        }
        new StoryRequestData().getPriseList(storyInfo.jid, storyInfo.storyId, new StoryPriseListCallBack(this));

        if (storyDetail != null && storyDetail.commentList != null && !storyDetail.commentList.isEmpty()) {
            updateCommentView();
        }
        if (!loadingMore) {
            loadingMore = true;
            new StoryRequestData().getCommentList(storyInfo.jid, storyInfo.storyId, "0", 20, new StoryCommentListCallBack(this));
        }
    }

    final void updatePriseView() {
        Logger.log(TAG, "updatePriseView");
        // Callbacks can arrive after the fragment is detached or before setupViews has built
        // priseAdapter, so both cases return early.
        if (!isAdded() || priseAdapter == null) {
            return;
        }
        if (storyDetail.goodList != null && !storyDetail.goodList.isEmpty()) {
            priseLayout.setVisibility(View.VISIBLE);
            priseNumText.setText(String.format(getString(R.string.story_prise_num), String.valueOf(storyDetail.info.goodnum)));
            priseAdapter.setData(storyDetail.goodList);
            // The list's empty view depends on the like list: with likes it is removed, and with
            // no likes the empty view and its GIF are shown.
            commentList.setEmptyView(null);
            Logger.log(TAG, "ListView.setEmptyView(NULL)");
        } else {
            priseLayout.setVisibility(View.GONE);
            commentList.setEmptyView(emptyView);
            try {
                GifDrawable gifDrawable = new GifDrawableBuilder().from(getActivity().getAssets(), "story_gif_empty_comment.gif").build();
                noCommentGif.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    final void updateCommentView() {
        Logger.log(TAG, "updateCommentView");
        if (storyDetail.commentList != null && !storyDetail.commentList.isEmpty()) {
            // The count comes from the commentnum string, not from the list size.
            parseCommentNum(storyDetail.info.commentnum);
            commentAdapter.setData(storyDetail.commentList);
            Logger.log(TAG, "mPointCommentId:" + pointCommentId);
            // Finds the index of the target comment by linear search and scrolls there after 500
            // ms, once the list has laid out the new data.
            if (pointCommentId > 0) {
                int position = -1;
                for (int i = 0; i < commentAdapter.getData().size(); i++) {
                    if (commentAdapter.getData().get(i).commentid == pointCommentId) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0 && commentAdapter.getData() != null && position < commentAdapter.getData().size()) {
                    commentList.postDelayed(new StoryCommentScrollRunnable(this, position), 500);
                }

                //同步通知消息中该评论的审核状态
                if (notifyMsg != null && storyDetail.commentList != null && !storyDetail.commentList.isEmpty()) {
                    for (CommentInfo info : storyDetail.commentList) {
                        if (info.commentid == pointCommentId && info.auditStat != notifyMsg.commentInfo.auditStat) {
                            notifyMsg.commentInfo.auditStat = info.auditStat;
                            notifyMsg.mMsg.msg_body = new Gson().toJson(notifyMsg);
                            StoryMsgEngine.getInstance().updateNotifyMsg(notifyMsg.mMsg.msg_type, notifyMsg.mMsg.msg_id, notifyMsg.mMsg);
                        }
                    }
                }
            }
        }

        // postPriv 1 shows the input bar and any other value shows the disabled layout; this runs
        // even when the comment list is empty.
        if (storyDetail.postPriv == 1) {
            inputDisabledLayout.setVisibility(View.GONE);
            inputEnableLayout.setVisibility(View.VISIBLE);
        } else {
            inputEnableLayout.setVisibility(View.GONE);
            inputDisabledLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or non-numeric count makes Integer.valueOf throw NumberFormatException, so the count
     * falls back to 0.
     */
    private void parseCommentNum(String commentNum) {
        int num = 0;
        try {
            num = Integer.valueOf(commentNum);
        } catch (NumberFormatException e) {
        }
        setCommentNum(num);
    }

    void setCommentNum(int num) {
        // Negative values are shown as 0.
        if (num < 0) num = 0;
        commentCount = num;
        commentNumText.setText(String.format(getString(R.string.story_comment_num), num));
    }

    /**
     * Writes the new count back into storyDetail.info.commentnum so a later updateCommentView
     * parses the reduced value.
     */
    public void decreaseCommentCount() {
        commentCount--;
        if (commentCount < 0) commentCount = 0;
        if (storyDetail != null) {
            storyDetail.info.commentnum = String.valueOf(commentCount);
        }
        setCommentNum(commentCount);
    }

    /**
     * Changes only storyDetail's list; the count is updated separately by decreaseCommentCount.
     */
    public void removeComment(CommentInfo targetComment) {
        if (storyDetail != null && storyDetail.commentList != null) {
            storyDetail.commentList.remove(targetComment);
        }
    }

    //////initialize

    private void bindClickListeners() {
        closeBtn.setOnClickListener(this);
        viewNumText.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        priseBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                playPraiseAnimation(v);
                sendComment();
                break;
            case R.id.btn_share:
                shareStory();
                break;
            case R.id.btn_close_comment:
                closeComment();
                break;
            case R.id.btn_comment: //发布评论
                // The comment button opens the keyboard only when posting is allowed (postPriv 1)
                // and the edit box is on screen.
                if (storyDetail != null && storyDetail.postPriv == 1) {
                    if (inputController.getMsgEdit() != null && inputController.getMsgEdit().isShown()) {
                        inputController.getMsgEdit().requestFocus();
                        inputController.getMsgEdit().post(new StoryCommentShowKeyboardRunnable(this));
                    }
                }
                break;
            case R.id.btn_prise:
                togglePrise();
                break;
            case R.id.tv_view_num:
                openVisitorList();
                break;
            case R.id.btn_add:
                if (addState == 0) {
                    ((StoryFinalFragment) getParentFragment()).addStoryBuddy(sendLoadLayout, sendIcon, addBtn);
                }
                break;
        }
    }

    /**
     * Scales the view on both axes through 1, 0.9, 1.05, 0.95 and back to 1 over 450 ms, so it
     * ends at its original size.
     */
    protected void playPraiseAnimation(View sendVw) {
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.05f, 0.95f, 1f);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.05f, 0.95f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(sendVw, pvh1, pvh2).setDuration(450).start();
    }

    private void openVisitorList() {
        // Only the owner can open the visitor list, and only through a StoryFinalFragment parent.
        if (isOwner && isAdded() && getParentFragment() != null && getParentFragment() instanceof StoryFinalFragment) {
            ((StoryFinalFragment) getParentFragment()).showVisitorFragment();
        }
    }

    /**
     * Clears the parent's commentShowing flag and resumes it before dismissing;
     * dismissAllowingStateLoss lets this run even after state has been saved.
     */
    final void closeComment() {
        if (isAdded() && getParentFragment() != null && getParentFragment() instanceof StoryFinalFragment) {
            ((StoryFinalFragment) getParentFragment()).commentShowing = false;
            ((StoryFinalFragment) getParentFragment()).resume();
        }
        dismissAllowingStateLoss();
    }

    private void shareStory() {
        if (isAdded() && getParentFragment() != null && getParentFragment() instanceof StoryFinalFragment) {
            ((StoryFinalFragment) getParentFragment()).showShareDialog();
        }
    }

    /**
     * The parent performs the like action; the icon and like list are then redrawn from
     * storyDetail.
     */
    private void togglePrise() {
        if (isAdded() && getParentFragment() != null && getParentFragment() instanceof StoryFinalFragment) {
            ((StoryFinalFragment) getParentFragment()).doPrise(false);
        }
        updatePriseIcon();
        updatePriseView();
    }

    private void updatePriseIcon() {
        // myGoodValue 1 shows the liked icon; any other value shows the selector.
        if (storyDetail.info.myGoodValue == 1) {
            priseBtn.setImageResource(R.drawable.story_btn_ok_ed_s);
        } else {
            priseBtn.setImageResource(R.drawable.story_btn_comment_prise_selector);
        }
    }
}

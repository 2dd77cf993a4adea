/*
 * Shows one question with its answer box and sends the user's actions to a host-supplied callback.
 * The view inflates its layout into itself and binds the annotated child views through
 * AndroidAutowire. The Bundle constructor reads a mode code and a target id, then passes the
 * bundle to one of five setType methods. Each setType method combines the same small setters to
 * show, hide or fill the title, avatar, question, answer box and button. The target id is stored
 * before any setter runs, because setAvatar and setTitle parse it to tell group targets (id zero
 * or below) from single users. Clicks on the close, send and change-topic views go to a
 * TruthFragmentListener that the host must register.
 */
package com.lorvelix.ui.view.interact;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.model.CurrentUserHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.utils.group.GroupManager;
import com.lorvelix.utils.image.BitmapHelper;

public class TruthView extends LinearLayout{

    public static final String EXTRA_TYPE_GROUP_OR_SINGLE = "qudian.intent.extra.truth.type";
    public static final String EXTRA_TYPE = "qudian.intent.extra.truth.type";
    public static final String EXTRA_TRUTH_TOJID = "qudian.intent.extra.truth.tojid";
    public static final String EXTRA_TRUTH_TOGID = "qudian.intent.extra.truth.togid";
    public static final String EXTRA_TRUTH_ID = "qudian.intent.extra.truth.id";
    public static final String EXTRA_NICKNAME = "name";
    public static final String EXTRA_AVATAR = "avatar";
    public static final String EXTRA_GENDER = "gender";
    public static final String EXTRA_QUESTION = "question";
    public static final String EXTRA_ANSWER = "answer";

    /**
     * Mode codes are read from the bundle under EXTRA_TYPE, and TYPE_OTHER routes to setTypeBlank.
     * A value matching none of them stores the mode and id but runs no setter, so the layout stays
     * as inflated.
     */
    public static final int TYPE_OTHER = 0x34;
    public static final int TYPE_NORMAL_QUESTION = 1;
    public static final int TYPE_SELF_ANSWERED = 2;
    public static final int TYPE_RECEIVE_OTHER = 3;
    public static final int TYPE_WATCH_OTHER = 4;

    /**
     * Holds the result of inflate, which with a non-null root is this view itself.
     */
    private View mCurrentFragmentView;
    /**
     * Target id as a string, which setAvatar and setTitle parse as a long. It stays null when the
     * view was built without a bundle, so the single-user branch is taken.
     */
    private String mToJid;

    @AndroidView(R.id.img_truth_icon)
    private ImageView mTruthIcon;

    @AndroidView(R.id.tv_title)
    private TextView mTvTitle;

    @AndroidView(R.id.tv_sub_title)
    private TextView mTvSubTitle;

    @AndroidView(R.id.civ_avatar)
    private CircularImageView mIvAvatar;

    @AndroidView(R.id.btn_change_topic)
    private TextView mBtnChangeTopic;

    @AndroidView(R.id.tv_change_topic)
    private RelativeLayout mRlChangeTopic;

    @AndroidView(R.id.tv_topic)
    private TextView mTvTopic;

    @AndroidView(R.id.tv_my_od)
    private TextView mTvAnswerTitle;

    @AndroidView(R.id.et_answer)
    EditText mEtAnswer;

    @AndroidView(R.id.btn_send_truth)
    Button mBtnSendTruth;

    @AndroidView(R.id.close)
    private ImageView mBtnClose;

    /**
     * Defaults to the normal-question mode when there is no bundle or no EXTRA_TYPE. The click
     * listener reads it to decide isSendFriend.
     */
    int mType = TYPE_NORMAL_QUESTION;
    /**
     * Gates change-topic clicks, including those on the RelativeLayout, which setChangeTopic never
     * hides.
     */
    boolean enableChangeTopic = true;

    /**
     * Must be set through setTruthFragmentListener before any click, since the click listener
     * calls it directly.
     */
    TruthFragmentListener mTruthFragmentListener;

    /**
     * The XML constructors only inflate and wire the views. The mode stays TYPE_NORMAL_QUESTION
     * and no setType method runs.
     */
    public TruthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TruthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * init runs first because initData fills views that only exist after inflation and autowiring.
     */
    public TruthView(Context context, Bundle initData) {
        super(context);
        init();
        initData(initData);
    }

    private void initData(Bundle initData) {
        // A null or empty bundle leaves the freshly inflated layout and the default mode
        // unchanged.
        if (initData == null || initData.isEmpty())
            return;
        mType = initData.getInt(EXTRA_TYPE, TYPE_NORMAL_QUESTION);
        // Stored before the switch because setAvatar and setTitle, called by most setType methods,
        // parse this id.
        mToJid = initData.getString(EXTRA_TRUTH_TOJID);
        switch (mType) {
            case TYPE_NORMAL_QUESTION:
                setTypeNormal(initData);
                break;
            case TYPE_SELF_ANSWERED:
                setTypeSelfAnswered(initData);
                break;
            case TYPE_RECEIVE_OTHER:
                setTypeReceive(initData);
                break;
            case TYPE_WATCH_OTHER:
                setTypeWatch(initData);
                break;
            case TYPE_OTHER:
                setTypeBlank(initData);
                break;
        }
    }

    /**
     * Sets up an editable answer with a visible send button. Passing null to setQuestion keeps
     * whatever topic text the layout already shows and applies only the 3-line limit.
     */
    public void setTypeNormal(Bundle initData) {
        setSubTitle(true, "对方回答后才能看到你的答案");
        setChangeTopic(true);
        setAnswer(true, "");
        setButtonText(true, "发送");
        setQuestion(null,3);
    }

    /**
     * Shows the user's own answer read-only. The avatar and the title argument come from the
     * current user rather than the bundle, the answer heading uses the first-person marker, and
     * the send button is hidden.
     */
    public void setTypeSelfAnswered(Bundle initData) {
        setQuestion(initData.getString(EXTRA_QUESTION),3);
        setAnswer(false, initData.getString(EXTRA_ANSWER));
        setTitle("我");
        setAvatar(CurrentUserHolder.getCurUserInfo().avatar);
        setChangeTopic(false);
        setSubTitle(false, null);
        setChangeTopic(false);
        setAnswerTitle(true, "我");
        setButtonText(false, null);
    }

    /**
     * The answer box is editable and the button is shown. EXTRA_GENDER goes to setButtonText, so
     * "m", "f" or an absent value pick a pronoun label, while any other string becomes the button
     * text as is.
     */
    public void setTypeReceive(Bundle initData) {
        setAvatar(initData.getString(EXTRA_AVATAR));
        setTitle(initData.getString(EXTRA_NICKNAME));
        setSubTitle(true, "回答之后就可以看到我的答案了");
        setQuestion(initData.getString(EXTRA_QUESTION),3);
        setChangeTopic(false);
        setAnswer(true, "");
        setButtonText(true, initData.getString(EXTRA_GENDER));
    }

    /**
     * Shows another person's answer read-only under a pronoun heading chosen from EXTRA_GENDER,
     * with no send button.
     */
    public void setTypeWatch(Bundle initData) {
        setAvatar(initData.getString(EXTRA_AVATAR));
        setTitle(initData.getString(EXTRA_NICKNAME));
        setSubTitle(false, null);
        setQuestion(initData.getString(EXTRA_QUESTION),3);
        setChangeTopic(false);
        setAnswer(false, initData.getString(EXTRA_ANSWER));
        setAnswerTitle(true, initData.getString(EXTRA_GENDER));
        setButtonText(false, null);
    }

    /**
     * Sets only the header and question. Unlike the other modes it leaves the answer box and its
     * heading in their inflated state.
     */
    public void setTypeBlank(Bundle initData) {
        setAvatar(initData.getString(EXTRA_AVATAR));
        setTitle(initData.getString(EXTRA_NICKNAME));
        setSubTitle(false, null);
        setQuestion(initData.getString(EXTRA_QUESTION),3);
        setChangeTopic(false);
        setButtonText(false, null);
    }

    private void init() {
        // With a non-null root the inflated views are attached to this, so autowireView can find
        // them by id.
        mCurrentFragmentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_friend_truth, this);
        // Must run before setListeners and before any setter, since they all use the autowired
        // fields.
        AndroidAutowire.autowireView(this, this.getClass(), getContext());

        setListeners();
        // Send starts enabled, and the watcher below only re-evaluates it after the text changes.
        mBtnSendTruth.setEnabled(true);
        mEtAnswer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text disables send. For example, "" and "   " both
                // disable it, while " a " enables it.
                String answer = mEtAnswer.getText().toString();
                if (!TextUtils.isEmpty(answer)) {
                    if (TextUtils.isEmpty(answer.trim())) {
                        mBtnSendTruth.setEnabled(false);
                    } else {
                        mBtnSendTruth.setEnabled(true);
                    }
                } else {
                    mBtnSendTruth.setEnabled(false);
                }
            }
        });

    }

    private void setListeners() {
        // All four views share one listener that dispatches on the view id.
        mBtnClose.setOnClickListener(mTruthViewClickListener);
        mBtnSendTruth.setOnClickListener(mTruthViewClickListener);
        mBtnChangeTopic.setOnClickListener(mTruthViewClickListener);
        mRlChangeTopic.setOnClickListener(mTruthViewClickListener);
    }

    private void setAvatar(String avatar){
        // Hides the fixed icon and shows the avatar's parent container in its place.
        mTruthIcon.setVisibility(View.INVISIBLE);
        ((View)mIvAvatar.getParent()).setVisibility(View.VISIBLE);
        long toid;
        try {
            // Long.valueOf throws NumberFormatException for a null or non-numeric id. That
            // exception is swallowed, so the avatar URL is loaded instead.
            toid = Long.valueOf(mToJid);
            // a non-positive id refers to a group
            if(toid <= 0) {
                // Example: mToJid "-7" gives toid -7 and the group bitmap for -7. If
                // getGroupAvatar returns null, control falls through to load the avatar URL. The
                // cast to int keeps only the low 32 bits of the long.
                Bitmap groupIcon = GroupManager.getInstance().getGroupAvatar((int)toid);
                if(groupIcon != null) {
                    mIvAvatar.setImageBitmap(groupIcon);
                    return;
                }
            }
        } catch (NumberFormatException e) {}

        // Reached for positive ids, unparsable ids, and groups whose getGroupAvatar returned null.
        BitmapHelper.loadImage(mIvAvatar, null, avatar);
    }

    private void setTitle(String title) {
        long toid;
        try {
            toid = Long.valueOf(mToJid);
            // For group targets the given title is replaced by the group name, in
            // setTypeSelfAnswered as well. For example, mToJid "0" uses the name of group 0, while
            // "42" keeps the given title.
            if(toid <= 0) {
                title = GroupManager.getInstance().getGroupName((int)toid);
            }
        } catch (NumberFormatException e) {}
        // A fixed suffix is appended, so a null title shows as the text "null" followed by that
        // suffix.
        mTvTitle.setText(title+"的真心话");
    }

    /**
     * GONE also frees the subtitle's space, and the text is only updated when the subtitle is
     * shown.
     */
    private void setSubTitle(boolean isShow, String sub_s) {
        if (isShow) {
            mTvSubTitle.setVisibility(VISIBLE);
            mTvSubTitle.setText(sub_s);
        } else {
            mTvSubTitle.setVisibility(GONE);
        }
    }

    /**
     * Only the button is hidden; the RelativeLayout stays clickable, so this flag is what stops
     * its clicks.
     */
    public void setChangeTopic(boolean enableChange) {
        enableChangeTopic = enableChange;
        if (enableChangeTopic)
            mBtnChangeTopic.setVisibility(VISIBLE);
        else
            mBtnChangeTopic.setVisibility(GONE);
    }

    public void setQuestion(String s,int maxline) {
        // The line limit applies even when s is null or empty, in which case the previous text
        // stays.
        mTvTopic.setMaxLines(maxline);
        if(!TextUtils.isEmpty(s)) {
            mTvTopic.setText(s);
        }
    }

    private void setAnswerTitle(boolean isShow, String gender) {
        if (isShow) {
            mTvAnswerTitle.setVisibility(VISIBLE);
            String str="";
            if (!TextUtils.isEmpty(gender)) {
                // "我" is checked first so the self-answered mode gets the first-person heading.
                // "f" selects the female pronoun, and any other value, including null or empty,
                // selects the male one.
                if (gender.equals("我")) {
                    str = "我";
                } else if (gender.equals("f")) {
                    str = "她";
                } else {
                    str = "他";
                }
            } else {
                str = "他";
            }
            mTvAnswerTitle.setText(str + "的答案：");
        } else {
            mTvAnswerTitle.setVisibility(GONE);
        }

    }

    public void setAnswer(boolean editAble, String s) {
        // Clearing the key listener stops keyboard input. A later call with true only sets the
        // hint and does not restore editing.
        if (!editAble){
            // makes the answer read-only
            mEtAnswer.setKeyListener(null);
        }else
            mEtAnswer.setHint("我的答案是...");
        // Text is set in both branches; setTypeNormal and setTypeReceive pass an empty string so
        // the box starts blank.
        mEtAnswer.setText(s);
    }

    private void setButtonText(boolean isShow, String gender) {
        if (isShow) {
            mBtnSendTruth.setVisibility(VISIBLE);
            String str="";
            // Example: null, "" and "m" all give the male pronoun and "f" gives the female one. A
            // value such as "ask" becomes the literal button text without the surrounding words.
            if (TextUtils.isEmpty(gender)) {
                str="他";
            } else if (gender.equals("m")) {
                str = "他";
            } else if (gender.equals("f")) {
                str = "她";
            }else{
                mBtnSendTruth.setText(gender);
                return;
            }
            mBtnSendTruth.setText("看" + str + "的答案");
        } else {
            mBtnSendTruth.setVisibility(GONE);
        }
    }

    /**
     * Dispatches on the id of the clicked view. Both change-topic views are ignored while
     * enableChangeTopic is false.
     */
    private SingleClickListener mTruthViewClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_change_topic:
                case R.id.tv_change_topic:
                    if (enableChangeTopic)
                        mTruthFragmentListener.onChangeTopic();
                    break;
                case R.id.btn_send_truth:
                    // Only the receive mode reports the answer as going to the friend; every other
                    // mode passes false.
                    boolean isSendFriend = mType == TYPE_RECEIVE_OTHER;
                    // The raw text is passed with any surrounding whitespace kept.
                    mTruthFragmentListener.onOk(isSendFriend, mEtAnswer.getText().toString());
                    break;
                case R.id.close:
                    mTruthFragmentListener.onClose();
                    break;

            }
        }
    };

    public void setTruthFragmentListener(TruthFragmentListener truthFragmentListener) {
        mTruthFragmentListener = truthFragmentListener;
    }

    /**
     * Callbacks the host implements. onOk receives the answer text and whether the view is in the
     * receive mode.
     */
    public interface TruthFragmentListener {

        public void onChangeTopic();

        public void onClose();

        public void onOk(boolean isSendFriend, String answer);
    }

}

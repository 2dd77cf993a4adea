/*
 * Shows the details of one chat partner, named by the "jid" intent extra, and shapes the screen
 * around whether that user is a buddy or a stranger. User info comes from the local database
 * first. When it is absent, it is requested through BuddyRequestApi with a listener. Once data
 * exists, bindUserInfo fills the header, counters, toggles and background. For buddies,
 * relatedness (shared contacts and tags) is requested separately and drawn by showRelatedness and
 * addContactAvatars. handler is registered with EventCenter for user-info and relation events in
 * onCreate and unregistered in onDestroy.
 */
package com.lorvelix.ui.activity;


import com.lorvelix.qdapp.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvelix.event.EventCenter;
import com.lorvelix.logic.AvatarApi;
import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.entity.QdContact;
import com.lorvelix.entity.UserRelatedness;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.ui.tools.BlankTextUtil;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.QdWrapView;
import com.lorvelix.ui.view.RoundProgressBar;
import com.lorvelix.utils.image.BitmapHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailActivity extends QDActivity implements View.OnClickListener, View.OnTouchListener {

    private float scrollOffset = 0f;
    private boolean isScrolling = false;

    private ImageView backButton;
    private TextView titleView;
    private View buddyActions;
    private View strangerActions;
    Dialog addBuddyDialog;

    TextView nickView;
    private TextView contactCountView;
    private CircularImageView avatarView;
    private CircularImageView strangerAvatarView;
    private View selectBuddyView;
    private View remarkView;
    private TextView contactTotalView;
    private ImageView intimacyView;
    private LinearLayout contactContainer;
    private QdWrapView tagContainer;
    private View autoDestroyView;
    private View topView;
    private View muteView;
    private View clearHistoryView;
    private View sectionView;
    private ToggleButton autoDestroyToggle;
    private ToggleButton topToggle;
    private ToggleButton muteToggle;
    private View deleteView;
    Dialog deleteDialog;

    ImageView backgroundView;
    private ScrollView scrollView;

    /**
     * baseMatrix holds the scale applied by applyBackgroundSize, and savedMatrix keeps a copy of
     * it.
     */
    private Matrix baseMatrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private int touchMode = 0;
    private final int dragMode = 1;
    private PointF startPoint = new PointF();

    Bitmap backgroundBitmap;
    int screenWidth;
    private float imageWidth;
    private float imageHeight;
    String jid;
    UserInfo userInfo;
    /**
     * Five placeholder icons for contact slots that have no contact data; addContactAvatars picks
     * one by slot index modulo 5.
     */
    private int[] tagIcons = {R.drawable.contact_placeholder_1, R.drawable.contact_placeholder_2,
            R.drawable.contact_placeholder_3, R.drawable.contact_placeholder_4, R.drawable.contact_placeholder_5};

    private Handler handler = new ChatDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chat_detail);

        if (getIntent() != null) {
            // getExtras() is used without a null check, so the starting intent must carry extras;
            // jid stays null only when there is no intent at all.
            jid = getIntent().getExtras().getString("jid");
        }
        initTitleBar();
        initViews();

        // Local lookup first. A null result means the user is not cached, and the screen is filled
        // later through the listener instead of by bindUserInfo here.
        userInfo = UserInfoDAO.queryUserInfoByJid(jid);
        if (userInfo == null) {
            BuddyRequestApi.getInstance().queryUserInfo(jid, 0, new UserInfoLoadListener(this));
        } else {
            bindUserInfo();
        }

        // When userInfo is still null at this point, the else branch runs: it hides the contact
        // and tag sections and shows the stranger layout.
        if (userInfo != null && userInfo.is_buddy == 1) {
            //加载标签；加载联系人头像；
            ArrayList<String> list = new ArrayList<String>();
            list.add(jid);
            BuddyRequestApi.getInstance().queryRelatedness("", 1, list, new RelatednessLoadListener(this));
        } else {//not buddy
            findViewById(R.id.chat_detail_contacts_section).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_tags_title).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_contacts_layout).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_tags_layout).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_stranger_layout).setVisibility(View.VISIBLE);
        }

        EventCenter.getInstance().registerUserInfoHandler(handler);
        EventCenter.getInstance().registerRelationHandler(handler);
    }

    private void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(R.string.chat_detail_title);
    }

    private void initViews() {
        strangerActions = findViewById(R.id.chat_detail_actions_no_buddy);
        buddyActions = findViewById(R.id.chat_detail_actions_buddy);
        nickView = (TextView) findViewById(R.id.nickname);

        contactCountView = (TextView) findViewById(R.id.red_dot);
        avatarView = (CircularImageView) findViewById(R.id.buddy_avatar);
        strangerAvatarView = (CircularImageView) findViewById(R.id.stranger_avatar);
        selectBuddyView = findViewById(R.id.chat_detail_actions_selest_buddy);
        remarkView = findViewById(R.id.chat_detail_actions_remark);

        contactTotalView = (TextView) findViewById(R.id.chat_detail_contacts_total);
        intimacyView = (ImageView) findViewById(R.id.chat_detail_intimacy);
        intimacyView.setOnClickListener(this);
        contactContainer = (LinearLayout) findViewById(R.id.chat_detail_contacts_container);
        tagContainer = (QdWrapView) findViewById(R.id.chat_detail_tags_container);

        autoDestroyView = findViewById(R.id.chat_detail_actions_auto_destroy);
        topView = findViewById(R.id.chat_detail_actions_top);
        clearHistoryView = findViewById(R.id.chat_detail_actions_recent_chat);
        muteView = findViewById(R.id.chat_detail_actions_mute);
        sectionView = findViewById(R.id.chat_detail_actions_mute);
        autoDestroyToggle = (ToggleButton) findViewById(R.id.auto_destroy_toggle);
        topToggle = (ToggleButton) findViewById(R.id.top_toggle);
        muteToggle = (ToggleButton) findViewById(R.id.mute_toggle);

        deleteView = findViewById(R.id.delete_container);

        backgroundView = (ImageView) findViewById(R.id.background);
        backgroundView.setEnabled(false);
        scrollView = (ScrollView) findViewById(R.id.chat_detail_scrollview);
    }

    /**
     * Requires a non-null userInfo, which it dereferences at once. Buddies get the buddy action
     * block and their avatar in avatarView. Strangers get the stranger block, an add button, and
     * several buddy-only actions hidden.
     */
    final void bindUserInfo() {
        if (userInfo.is_buddy == 1) {
            strangerActions.setVisibility(View.GONE);
            buddyActions.setVisibility(View.VISIBLE);
            // An empty avatar key falls back to the default drawable instead of building an image
            // URL.
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                ImageLoader.getInstance().displayImage(
                        AvatarApi.getInstance().getImageUrl(userInfo.avatar, "avatar"),
                        avatarView);
            } else {
                avatarView.setImageResource(R.drawable.avatar_default_bg);
            }
        } else {
            strangerActions.setVisibility(View.VISIBLE);
            buddyActions.setVisibility(View.GONE);
            strangerActions.findViewById(R.id.add).setOnClickListener(new AddBuddyClickListener(this));

            // Rebinds nickView to the stranger header's nickname view, so the setText after this
            // branch writes there instead of into the buddy nickname.
            nickView = (TextView) findViewById(R.id.stranger_nick);

            findViewById(R.id.chat_detail_actions_clear).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_actions_mute).setVisibility(View.GONE);
            findViewById(R.id.auto_destroy_layout).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_actions_send_money).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_actions_send_gift).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_actions_balance).setVisibility(View.GONE);

            if (!TextUtils.isEmpty(userInfo.avatar)) {
                ImageLoader.getInstance().displayImage(
                        AvatarApi.getInstance().getImageUrl(userInfo.avatar, "avatar"),
                        strangerAvatarView);
            } else {
                strangerAvatarView.setImageResource(R.drawable.avatar_default_bg);
            }
        }

        nickView.setText(userInfo.getDispalyNick());
        String labelFormat = getResources().getString(R.string.chat_detail_contact_label);
        // com_contact fills the count label. The red-dot badge shows the number only when it is
        // above zero: 3 shows "3", while 0 hides the badge.
        contactTotalView.setText(String.format(labelFormat, userInfo.com_contact));
        if (userInfo.com_contact > 0) {
            contactCountView.setText(String.valueOf(userInfo.com_contact));
        } else {
            contactCountView.setVisibility(View.GONE);
        }

        strangerActions.setOnClickListener(this);
        buddyActions.setOnClickListener(this);
        selectBuddyView.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        TextView deleteText = (TextView) findViewById(R.id.action_text);
        // The delete label's "*" placeholder is replaced with the raw nickname, not the display
        // nick used in the header.
        deleteText.setText(getResources().getString(R.string.label_delete_buddy).replace("*", userInfo.nickname));

        // Each toggle gets its checked state before its listener is attached, so loading the
        // stored values does not fire the change callbacks. A value of 1 means on; anything else
        // means off.
        autoDestroyToggle.setChecked(userInfo.auto_destroy == 1);
        autoDestroyToggle.setOnCheckedChangeListener(new AutoDestroyCheckListener(this));
        topToggle.setChecked(userInfo.top == 1);
        topToggle.setOnCheckedChangeListener(new TopCheckListener(this));
        muteToggle.setChecked(userInfo.mute == 1);
        muteToggle.setOnCheckedChangeListener(new MuteCheckListener(this));

        // Screen width must be read before the background is sized, because the cached fallback is
        // screenWidth square and applyBackgroundSize scales by it.
        readScreenWidth();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.background)) {
            //加载背景
            loadBackground();
        } else {
            // Without a background key, a square bitmap of screenWidth by screenWidth from
            // BitmapCache is shown and sized at once.
            backgroundBitmap = BitmapCache.getInstance().getBitmap(screenWidth, screenWidth);
            backgroundView.setImageBitmap(backgroundBitmap);
            applyBackgroundSize();
        }
    }

    /**
     * Renders the relatedness result. A contactTotal of zero or less replaces the total label with
     * a no-contacts text; otherwise avatars are built. An empty tag list hides the tag title and
     * area; otherwise one tag view per tag is appended. rel.tags must be non-null.
     */
    public void showRelatedness(UserRelatedness rel) {
        if (rel.contactTotal <= 0) {
            contactTotalView.setText(R.string.chat_detail_contact_no);
        } else {
            addContactAvatars(rel.contactTotal, rel.contacts, rel.care, rel.careFrom, rel.careNext);
        }
        if(rel.tags.size()==0){
            findViewById(R.id.chat_detail_tags_layout).setVisibility(View.GONE);
            findViewById(R.id.chat_detail_tags_title).setVisibility(View.GONE);
        }else{
            for (int i = 0; i < rel.tags.size(); i++) {
                MomentTag tag = rel.tags.get(i);
                // Tag views here get the plain bubble background and no click listener; the icon
                // comes from the tag's root_tag_id.
                tagContainer.addView(ChatDetailActivity.createTagView(
                        ChatDetailActivity.getTagIconRes(tag.root_tag_id), tag, this, false, false, null));
            }
        }
        // Hides the whole contacts block only when there are neither contacts nor tags.
        if(rel.contactTotal==0 && rel.tags.size()==0){
            findViewById(R.id.chat_detail_contacts_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Builds one item view per slot, up to total. Slots with a matching entry in contacts show
     * that contact, and the rest are placeholders; the first placeholder also shows the care
     * progress ring. For example, total 7 with 3 contacts puts contacts in slots 0 to 2 and
     * placeholder icons tagIcons[3], [4], [0], [1] in slots 3 to 6.
     */
    public void addContactAvatars(int total, List<QdContact> contacts, int care, int careFrom, int careNext) {
        boolean isBuddy = true;
        for (int i = 0; i < total; i++) {
            // This local contactContainer shadows the field; the item is appended to the field
            // through this.contactContainer at the end of the loop.
            View contactContainer = getLayoutInflater().inflate(R.layout.contact_detail_item, null);
            CircularImageView avatar = (CircularImageView) contactContainer.findViewById(R.id.avatar);
            ImageView statusIcon = (ImageView) contactContainer.findViewById(R.id.status);
            RoundProgressBar roundProgressBar = (RoundProgressBar) contactContainer.findViewById(R.id.round_progress_bar);
            TextView nickView = (TextView) contactContainer.findViewById(R.id.contact_nickname);

            if (contacts != null && contacts.size() != 0 && i < contacts.size()) {
                // When every slot has a contact, the total label switches to the total-label
                // format; it is set once per contact slot, each time with the same value.
                if (total == contacts.size()) {
                    String labelFormat = getResources().getString(R.string.chat_detail_contact_total_label);
                    contactTotalView.setText(String.format(labelFormat, total));
                }

                QdContact contact = contacts.get(i);
                // Contacts with a jid get a clickable avatar tagged with that jid. Those without
                // one show their name instead, or a fixed fallback label when the name is blank.
                if (!TextUtils.isEmpty(contact.jid)) {
                    BitmapHelper.displayAvatar(avatar, null, contact.avatar);
                    avatar.setOnClickListener(this);
                    avatar.setTag(contact.jid);
                } else {
                    nickView.setVisibility(View.VISIBLE);
                    String cn = contact.name;
                    if (!BlankTextUtil.isEmpty(cn)) {
                        nickView.setText(cn);
                    } else {
                        nickView.setText("联系人");
                    }
                }
                statusIcon.setImageResource(R.drawable.buddy4);
            } else {
                // isBuddy guards only the first placeholder slot and is cleared after use, so at
                // most one ring is shown.
                if (isBuddy) {
                    roundProgressBar.setVisibility(View.VISIBLE);
                    // A zero careNext becomes 1 so the division cannot fail. Progress is an
                    // integer percent: care 2, careFrom 1 and careNext 6 give 100*3/6 = 50.
                    if (careNext == 0) {
                        careNext = 1;
                    }
                    roundProgressBar.setProgress(100 * (careFrom + care) / careNext);
                    isBuddy = false;
                }
                avatar.setImageResource(tagIcons[i % 5]);
                statusIcon.setImageResource(R.drawable.check8);
            }

            this.contactContainer.addView(contactContainer);
        }
    }

    /**
     * Inflates one tag bubble. context must be an Activity, because it is cast to reach the
     * inflater. padding wins over margin when both are true. A tag_icon_res of zero or less keeps
     * the layout's own icon. The MomentTag is stored as the view tag so a click listener can read
     * it back; listener may be null.
     */
    public static View createTagView(int tag_icon_res, MomentTag tag, Context context, boolean padding, boolean margin, View.OnClickListener listener) {
        View tagContainer = ((Activity) context).getLayoutInflater().inflate(R.layout.qdtag_layout, null);
        ImageView icon = (ImageView) tagContainer.findViewById(R.id.qdtag_icon);
        TextView name = (TextView) tagContainer.findViewById(R.id.qdtag_txt);
        View bg = tagContainer.findViewById(R.id.qdtag_bg);
        if (padding) {
            bg.setBackgroundResource(R.drawable.ic_qdtag_bubble_padding);
        } else if (margin) {
            bg.setBackgroundResource(R.drawable.ic_qdtag_bubble_margin);
        } else {
            bg.setBackgroundResource(R.drawable.ic_qdtag_bubble);
        }
        if (tag_icon_res > 0) {
            icon.setImageResource(tag_icon_res);
        }
        name.setText(tag.tag_name);
        tagContainer.setTag(tag);
        tagContainer.setOnClickListener(listener);
        return tagContainer;
    }

    /**
     * Maps a root tag id to its icon. Ids 1, 2 and 4 to 7 each have their own drawable, and every
     * other id, including 3, gets tag_icon_3.
     */
    public static int getTagIconRes(int tag_id) {
        switch (tag_id) {
            case 1:
                return R.drawable.tag_icon_1;
            case 2:
                return R.drawable.tag_icon_2;
            case 4:
                return R.drawable.tag_icon_4;
            case 5:
                return R.drawable.tag_icon_5;
            case 6:
                return R.drawable.tag_icon_6;
            case 7:
                return R.drawable.tag_icon_7;
            default:
                return R.drawable.tag_icon_3;
        }
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().unregisterUserInfoHandler(handler);
        EventCenter.getInstance().unregisterRelationHandler(handler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.chat_detail_actions_no_buddy:
            case R.id.chat_detail_actions_buddy:
                // Opens the profile for jid; the buddy-flag and avatar extras are added only when
                // userInfo has loaded.
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("jid", jid);
                if (userInfo != null) {
                    intent.putExtra("profile.is.buddy", userInfo.is_buddy);
                    intent.putExtra("profile.avatar", userInfo.avatar);
                }
                startActivity(intent);
                break;
            case R.id.chat_detail_actions_selest_buddy:
                openSelectBuddy();
                break;
            case R.id.chat_detail_intimacy:
                Intent intentIntimacy = new Intent(this, IntimacyActivity.class);
                intentIntimacy.putExtra("jid", jid);
                startActivity(intentIntimacy);
                break;
            case R.id.delete_container:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Passes jid followed by a comma as "jids": a jid of abc becomes "abc,", a comma-terminated
     * list of one.
     */
    private void openSelectBuddy() {
        Intent intent = new Intent(this, SelectBuddyActivity.class);
        StringBuilder jidBuffer = new StringBuilder();
        jidBuffer.append(jid).append(",");
        intent.putExtra("jids", jidBuffer.toString());
        startActivity(intent);
    }

    /**
     * The confirm dialog is built on first use and reused afterwards.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = DialogUtils.generateDialog(this, R.string.confirm_delete_buddy,
                    new DeleteDialogConfirm(this), new DeleteDialogCancel(this));
        }
        deleteDialog.show();
    }

    /**
     * Built once from userInfo, so userInfo must be non-null on the first call. Later calls reuse
     * the same dialog even if userInfo has changed since.
     */
    final void showAddBuddyDialog() {
        if (addBuddyDialog == null) {
            addBuddyDialog = DialogUtils.generateAddBuddyDialog(this, userInfo.avatar, userInfo.nickname,
                    userInfo.jid, new AddBuddyDialogListener(this));
        }
        addBuddyDialog.show();
    }

    private void loadBackground() {
        ImageLoader.getInstance().loadImage(AvatarApi.getInstance().getImageUrl(userInfo.background, "background"),
                new BackgroundLoadListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masks out the pointer-index bits and has only a default case, so every touch returns
        // false and is left unconsumed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            default:
                return false;
        }
    }

    private void readScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    /**
     * Scales the background to the screen width while keeping its aspect ratio: a 1080 screen and
     * a 540 by 300 bitmap give a scale of 2.0 and a 1080 by 600 view. postScale multiplies onto
     * whatever baseMatrix already holds. Requires backgroundBitmap to be set and backgroundView to
     * sit in a RelativeLayout, since its params are cast.
     */
    final void applyBackgroundSize() {
        float scaleSize = (float) screenWidth / backgroundBitmap.getWidth();
        baseMatrix.postScale(scaleSize, scaleSize, 0, 0);
        savedMatrix.set(baseMatrix);
        imageHeight = scaleSize * backgroundBitmap.getHeight();
        imageWidth = screenWidth;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = (int) imageHeight;
        backgroundView.setLayoutParams(lp);
        // FIT_XY is enough here because the view size already matches the bitmap's aspect ratio.
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}

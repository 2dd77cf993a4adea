/*
 * Fills the profile header views, and an optional chat and snap footer, from a UserInfo, and owns
 * the dialogs, animations and navigation those views trigger. The constructor wires every
 * clickable view to one ProfileClickListener, which calls back into the package-private fields and
 * methods here. Most clicks do nothing until bindUser or loadCurrentUser has set userInfo.
 * addBuddyState decides both how the add-buddy button looks and what clicking it does. The single
 * dialog field holds the dialog shown last, and the dismiss listeners close it through that field.
 */
package com.lorvelix.ui.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.UserManager;
import com.lorvelix.entity.FinalPage;
import com.lorvelix.image.RoundedFadeInBitmapDisplayer;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ImagePagerActivity;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.tools.CameraLauncher;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.QdWrapView;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.BirthdayUtils;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileHeaderController {

    /**
     * Cast to Activity, QDActivity or ProfileActivity by several paths, so it must be an activity
     * of the type each path expects.
     */
    Context context;
    /**
     * Each show method overwrites this field, so a dismiss listener closes whichever dialog was
     * stored last.
     */
    Dialog dialog;
    /**
     * 7 means edit own info, 8 means send a request, and 9 means waiting. Any other value gets the
     * add look but no click action.
     */
    int addBuddyState;
    boolean isSelf;
    /**
     * Null until bindUser or loadCurrentUser runs. applyRelationState, openChat, openAvatarViewer
     * and showProDialog for others read it without a null check, so they need it set.
     */
    UserInfo userInfo;

    TextView nickText, scoreText, addBuddyButton;

    View.OnClickListener clickListener = new ProfileClickListener(this);

    private ImageView avatarView;
    private View scoreLayout, snapLayout, buddyLayout;

    private View actionBar, snapButton, chatButton;
    private TextView jidText, introText, snapText, buddyText;
    private QdWrapView tagContainer;
    private DisplayImageOptions avatarOptions;

    /**
     * 45 dp in pixels. It is the distance the footer and its buttons slide.
     */
    private int avatarSize;
    /**
     * 48 dp in pixels. It is the step adjustSlideOffset moves the cached footer Y by.
     */
    private int slideDistance;
    /**
     * Captured from the layout so bindUser can restore the intro line after collapsing it to 0.
     */
    private int introHeight;

    /**
     * Starts true, so a first slideAvatarAndButtons(true) returns without animating.
     */
    private boolean slideShown = true;
    /**
     * Holds the footer's Y, although its name says avatar. A value of 0 means not measured yet, so
     * it is read on the first slide.
     */
    private float avatarBaseY;
    private float chatBaseY;
    /**
     * When true, the chat button finishes the activity instead of opening a new chat.
     */
    private boolean finishOnAction;

    /**
     * footerView may be null, which leaves actionBar and its buttons null. Other users' profiles
     * need a footer, because applyRelationState and slideAvatarAndButtons use actionBar without a
     * null check.
     */
    public ProfileHeaderController(Context context, View headerView, View footerView, boolean self) {
        this.context = context;

        avatarView = (ImageView) headerView.findViewById(R.id.iv_pro_avatar);
        buddyLayout = headerView.findViewById(R.id.layout_pro_buddy);
        scoreLayout = headerView.findViewById(R.id.layout_pro_score);
        snapLayout = headerView.findViewById(R.id.layout_pro_snap);

        scoreText = (TextView) headerView.findViewById(R.id.tv_pro_score);
        snapText = (TextView) headerView.findViewById(R.id.tv_pro_snap);
        buddyText = (TextView) headerView.findViewById(R.id.tv_pro_buddy);

        addBuddyButton = (TextView) headerView.findViewById(R.id.tv_pro_add_buddy);
        jidText = (TextView) headerView.findViewById(R.id.tv_pro_jid);
        introText = (TextView) headerView.findViewById(R.id.tv_pro_intro);
        // Read here, before any bindUser can set the height to 0.
        introHeight = introText.getLayoutParams().height;
        nickText = (TextView) headerView.findViewById(R.id.tv_pro_nick);
        tagContainer = (QdWrapView) headerView.findViewById(R.id.pro_container);
        tagContainer.setPaddingVer(0);

        isSelf = self;
        if (footerView != null) {
            actionBar = footerView;
            snapButton = actionBar.findViewById(R.id.view_snap);
            chatButton = actionBar.findViewById(R.id.view_chat);
            snapButton.setOnClickListener(clickListener);
            chatButton.setOnClickListener(clickListener);
            // Hiding the footer on one's own profile also makes slideAvatarAndButtons return at
            // once.
            if (isSelf) {
                actionBar.setVisibility(View.GONE);
            }
        }

        buddyLayout.setOnClickListener(clickListener);
        scoreLayout.setOnClickListener(clickListener);
        snapLayout.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        addBuddyButton.setOnClickListener(clickListener);
        introText.setOnClickListener(clickListener);
        // For other users, the button's visibility and state are set later, in applyRelationState.
        if (isSelf) {
            addBuddyButton.setVisibility(View.VISIBLE);
            setAddBuddyState(7);
        }

        // Avatars load with no placeholder and are cached in memory and on disk. RGB_565 uses 2
        // bytes per pixel with no alpha channel, and IN_SAMPLE_INT decodes at an integer subsample
        // of the source size.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(null)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new RoundedFadeInBitmapDisplayer(DensityUtils.dipToPx(context, 8), 500))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .build();

        avatarSize = DensityUtils.dipToPx(context, 45);
        slideDistance = DensityUtils.dipToPx(context, 48);
    }


    /**
     * Reads the userInfo field, not its argument, so bindUser sets the field first. An is_relation
     * of 0 gives state 8 and 1 gives state 9, each after a pref_message check that may hide the
     * footer. An is_relation of 2 gives state 9 with no check, and any other value leaves the
     * earlier state.
     */
    public void applyRelationState(UserInfo info) {
        if (!isSelf) {
            addBuddyButton.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);
            if (userInfo.is_relation == 0) {
                if (userInfo.pref_message != 0) {
                    updateActionBarVisibility(userInfo.pref_message);
                }
                setAddBuddyState(8);
            } else if (userInfo.is_relation == 1) {
                if (userInfo.pref_message != 0) {
                    updateActionBarVisibility(userInfo.pref_message);
                }
                setAddBuddyState(9);
            } else if (userInfo.is_relation == 2) {
                setAddBuddyState(9);
            }
        }
    }

    /**
     * Can only hide the footer, never show it again. When isBit0Set is false, isBit1Set hides the
     * footer unless both users share a school_id, and failing that isBit2Set hides it. If no check
     * applies, the footer is left visible.
     */
    private void updateActionBarVisibility(int pref_message) {
        boolean show = true;
        if (!UserManager.isBit0Set(pref_message)) {
            if (UserManager.isBit1Set(pref_message)) {
                // With no current user loaded, school ids cannot be compared, so the footer is
                // left as it is.
                if (CurrentUserHolder.getCurUserInfo() == null) {
                    return;
                }
                if (userInfo.school_id != CurrentUserHolder.getCurUserInfo().school_id) {
                    show = false;
                }
            } else if (UserManager.isBit2Set(pref_message)) {
                show = false;
            }
        }
        if (!show) {
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Stores info first, because every later step, including applyRelationState and the tag
     * builders, reads the field.
     */
    public void bindUser(UserInfo info) {
        userInfo = info;
        loadAvatar(userInfo.avatar, false);

        snapText.setText(formatCount(userInfo.rebuddy_count));
        buddyText.setText(formatCount(userInfo.buddy_count));

        // A non-empty alias is shown in place of the nickname.
        nickText.setText(TextUtils.isEmpty(userInfo.alias) ? userInfo.nickname : userInfo.alias);
        jidText.setText(info.jid);

        // An empty status shows a prompt on one's own profile, while on other profiles the line
        // collapses to zero height. A later non-empty status restores introHeight.
        if (TextUtils.isEmpty(userInfo._status)) {
            if (isSelf) {
                introText.setText(R.string.me_tab_sign_tip);
            } else {
                introText.getLayoutParams().height = 0;
            }
        } else {
            introText.getLayoutParams().height = introHeight;
            introText.setText(userInfo._status);
        }

        applyRelationState(userInfo);

        // Clearing first keeps a rebind from duplicating tags. The order is age, constellation,
        // location, school, relationship, and then free labels.
        tagContainer.removeAllViews();
        addTag(1);
        addTag(2);
        addTag(3);
        addTag(4);
        addTag(5);
        addLabels();
    }

    public void setScore(int score) {
        scoreText.setText(formatCount(score));
    }

    /**
     * Counts up to 10000 print as plain integers. Above that, the value is truncated to one
     * decimal in units of ten thousand and given a W suffix: 12345 / 10000 = 1.2345, times 10 =
     * 12.345, floored to 12, divided by 10 gives "1.2W". 20000 gives "2.0W", and 10000 itself
     * stays "10000".
     */
    private String formatCount(int countNum) {
        String countText = "" + countNum;
        if (countNum > 10000) {
            float wCount = ((float) Math.floor(countNum / 10000.0f * 10)) / 10;
            countText = "" + wCount + "W";
        }
        return countText;
    }

    /**
     * lables is parsed as a JSON array of objects, and each object with a non-empty "name" becomes
     * a plain tag. Tag id 6 reaches the default branch, so the tag gets no icon and a 5 dp left
     * pad. A parse failure is only logged, and the tags added earlier stay.
     */
    private void addLabels() {
        if (!TextUtils.isEmpty(userInfo.lables)) {
            try {
                JSONArray array = NBSJSONArrayInstrumentation.init(userInfo.lables);
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject obj = array.optJSONObject(i);
                    String labelName = obj.optString("name");
                    if (!TextUtils.isEmpty(labelName)) {
                        View tagItemView = createTagView(6);
                        ((TextView) tagItemView).setText(labelName);
                        // getRootView climbs from the returned TextView to the parentless inflated
                        // item, which is the view added to the container.
                        tagContainer.addView(tagItemView.getRootView());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void addTag(int tagId) {
        View tagView = createTagView(tagId);
        if (tagView != null) {
            tagContainer.addView(tagView.getRootView());
        }
    }

    // 1 age, 2 constellation, 3 location, 4 school, 5 relationship, others are plain labels
    private View createTagView(int tagId) {
        // Inflated with no parent, so each call produces a separate item that the caller attaches.
        View tagItemView = LayoutInflater.from(context).inflate(R.layout.view_pro_tag_item, null);
        TextView tagItemTv = (TextView) tagItemView.findViewById(R.id.pro_tag_tv);
        tagItemTv.setTextColor(context.getResources().getColor(R.color.color_91989e));
        tagItemTv.setBackgroundResource(R.color.transparent);
        tagItemTv.getLayoutParams().height = DensityUtils.dipToPx(context, 14);

        // 0 means no icon, which switches the tag to the left-padding branch below.
        int iconRes = 0;
        switch (tagId) {
            case 1: {
                boolean isGirl = UserInfo.isGirl(userInfo.gender);
                if (isGirl) {
                    iconRes = R.drawable.pro_tag_age_female;
                } else {
                    iconRes = R.drawable.pro_tag_age_male;
                }
                tagItemTv.setText(String.valueOf(BirthdayUtils.getAge(userInfo.birthday).intValue()));
            }
            break;
            case 2:
                if (TextUtils.isEmpty(userInfo.birthday)) {
                    return null;
                }
                // The icon is chosen by the sign that BirthdayUtils computes from the birthday,
                // and the text by its name.
                iconRes = BirthdayUtils.getConstellationIcon(BirthdayUtils.getConstellation(userInfo.birthday));
                tagItemTv.setText(BirthdayUtils.getConstellationName(userInfo.birthday));
                break;
            case 3:
                // The icon is assigned before the emptiness check, but returning null drops the
                // whole tag.
                iconRes = R.drawable.pro_tag_age_location;
                if (TextUtils.isEmpty(userInfo.living_at)) {
                    return null;
                }
                tagItemTv.setText(userInfo.living_at);
                break;
            case 4:
                iconRes = R.drawable.pro_tag_age_school;
                if (TextUtils.isEmpty(userInfo.school)) {
                    return null;
                }
                tagItemTv.setText(userInfo.school);
                break;
            // Relationship sets no icon, so it gets the same 5 dp left pad as labels.
            case 5:
                if (TextUtils.isEmpty(userInfo.relationship)) {
                    return null;
                }
                tagItemTv.setText(userInfo.relationship);
                break;
            default:
                break;
        }

        if (iconRes != 0) {
            tagItemTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(iconRes), null, null, null);
        } else {
            tagItemTv.setPadding(DensityUtils.dipToPx(context, 5), 0, 0, 0);
        }
        // Returns the inner TextView, not the inflated root, so callers use getRootView to add it.
        return tagItemTv;
    }

    /**
     * Records the state before restyling, so click routing and appearance stay in step. For
     * example, 9 shows the wait text on the added background in grey. An unknown value keeps the
     * add text and gets the add background in white.
     */
    final void setAddBuddyState(int state) {
        int res = R.string.add_buddy_pro_tip;
        int bg = R.drawable.pro_added_buddy_bg;
        int color;
        addBuddyState = state;
        switch (state) {
            case 7:
                res = R.string.pro_edit_my_info;
                bg = R.drawable.pro_added_buddy_bg;
                color = context.getResources().getColor(R.color.color_303030);
                break;
            case 8: //添加好友
                res = R.string.add_buddy_pro_tip;
                bg = R.drawable.pro_add_buddy_bg;
                color = context.getResources().getColor(com.lorvelix.R.color.white);
                break;
            case 9:
                res = R.string.add_buddy_wait_tip;
                bg = R.drawable.pro_added_buddy_bg;
                color = context.getResources().getColor(R.color.color_b7bec4);
                break;
            default:
                bg = R.drawable.pro_add_buddy_bg;
                color = context.getResources().getColor(com.lorvelix.R.color.white);
                break;
        }
        addBuddyButton.setBackgroundResource(bg);
        addBuddyButton.setText(res);
        addBuddyButton.setTextColor(color);
    }

    /**
     * Shrinks the button to 0.9 over 150 ms, and BounceAnimatorListener takes over when it ends.
     * Adding the listener after start still catches that end, because the animation finishes on a
     * later frame.
     */
    protected void playPressAnimation(final TextView view) {
        ObjectAnimator butAnimChangeS = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f));
        butAnimChangeS.setDuration(150);
        butAnimChangeS.start();

        butAnimChangeS.addListener(new BounceAnimatorListener(this, view));
    }

    /**
     * A new list dialog is built on every call and replaces the dialog field.
     */
    final void showAvatarDialog() {
        List<String> avatarArray = Arrays.asList(context.getResources().getStringArray(R.array.profile_avatar_arr));
        dialog = DialogUtils.generateListDialog(context, avatarArray, new AvatarDialogItemListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    final void pickAvatarFromAlbum() {
        // The pick result returns to the activity's onActivityResult with request code 10001.
        PickerAlbumActivity.startForResult((Activity) context, 10001, 12);
    }

    /**
     * Opens the image pager with a one-page list that carries the avatar URL, the owner's jid and
     * whether this is one's own profile. The cast below works because the list is an ArrayList.
     */
    final void openAvatarViewer() {
        List<FinalPage> list = new ArrayList<FinalPage>();
        FinalPage page = new FinalPage();
        page.mode = 0;
        page.from = 3;
        page.isComment = 0;
        page.enableComment = 1;
        page.url = userInfo.avatar;
        page.isMySelf = isSelf ? 1 : 0;
        page.jid = userInfo.jid;
        list.add(page);
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putParcelableArrayListExtra("images", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    public void setNick(String nick) {
        nickText.setText(nick);
    }

    public void loadAvatar(String avatarUrl, boolean isLocal) {
        String url = isLocal ? "file://" + avatarUrl : ImageUrlBuilder.buildUrl(avatarUrl, true, "avatar");
        ImageLoader.getInstance().displayImage(url, avatarView, avatarOptions);
    }

    public void setFinishOnAction(boolean finishOnAction) {
        this.finishOnAction = finishOnAction;
    }

    /**
     * If QdOneMsgDAO has a stored message for this jid matching 6 and 1, the request is approved
     * rather than sent again. Otherwise a new add request goes out.
     */
    final void toggleBuddyRequest() {
        if (userInfo != null) {
            if (QdOneMsgDAO.queryByMsg(userInfo.jid, 6, 1) != null) {
                UserManager.getInstance().approveBuddy(userInfo.jid, userInfo.nickname, null);
            } else {
                UserManager.getInstance().addBuddy(userInfo.jid, userInfo.nickname, userInfo.avatar, "", 2, null);
            }
        }
    }

    /**
     * With finishOnAction set, the context must be a QDActivity, and it is finished rather than
     * opening a second chat screen.
     */
    final void openChat() {
        if (finishOnAction) {
            ((QDActivity) context).finish();
        } else {
            Intent intent = new Intent(context, SingleMessageActivity.class);
            intent.putExtra("jid", userInfo.jid);
            context.startActivity(intent);
            ActivityUtil.applyEnterTransition((Activity) context);
        }
    }

    /**
     * Opens CameraLauncher with the user's nickname and jid, and does nothing before a user is
     * bound.
     */
    final void openShareDialog() {
        if (userInfo != null) {
            CameraLauncher.start((Activity) context, userInfo.nickname, userInfo.jid);
        }
    }

    /**
     * Only sets the field, so the views keep their old contents until bindUser runs.
     */
    public void loadCurrentUser() {
        userInfo = CurrentUserHolder.refreshCurUserInfo();
    }

    public void showMessageDialog(String message) {
        dialog = DialogUtils.generateDialog(context, message, new ProfileDialogDismissListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The isSelf parameter shadows the field. For another user whose gender is not a girl, the
     * title is replaced by the male variant. Short-circuiting means a self call never reads
     * userInfo.
     */
    public void showProDialog(int titleId, int yesStoryId, boolean isSelf) {
        if (!isSelf && !UserInfo.isGirl(userInfo.gender)) {
            titleId = R.string.pro_story_title_m_tip;
        }
        dialog = DialogUtils.generateProDialog(context, titleId, yesStoryId, isSelf, new ProDialogDismissListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns when the footer is gone or already in the requested position. A show slides it up
     * from base + avatarSize to base, and a hide does the reverse: with a base of 1000 and
     * avatarSize 135, a show animates 1000 + 135 = 1135 back up to 1000. The bar takes 500 ms, and
     * the buttons take 600 ms with overshoot.
     */
    public void slideAvatarAndButtons(boolean show) {
        if (actionBar.getVisibility() == View.GONE) {
            return;
        }
        if (slideShown == show) {
            return;
        }
        slideShown = show;
        // 0 acts as "not read yet", so a real Y of 0 would be re-read on every call.
        if (avatarBaseY == 0) {
            avatarBaseY = actionBar.getY();
        }
        if (chatBaseY == 0) {
            chatBaseY = chatButton.getY();
        }

        float from = show ? avatarBaseY + avatarSize : avatarBaseY;
        float to = show ? avatarBaseY : avatarBaseY + avatarSize;
        animateY(actionBar, from, to, 500, false);

        from = show ? chatBaseY + avatarSize : chatBaseY;
        to = show ? chatBaseY : chatBaseY + avatarSize;

        animateY(chatButton, from, to, 600, true);
        // The snap button reuses the chat button's Y values, so both land at the same Y.
        animateY(snapButton, from, to, 600, true);
    }

    private void animateY(View target, float from, float to, long duration, boolean bounce) {
        // Each slide hands UiThreadHelper.postDelayed one SlideAnimationTask per view, with zero
        // delay.
        UiThreadHelper.postDelayed(new SlideAnimationTask(this, target, from, to, duration, bounce), 0L);
    }

    /**
     * Changes nothing until both bases have been captured by a slide. true moves the footer base
     * down by slideDistance, and false moves it up. chatBaseY is left unchanged.
     */
    public void adjustSlideOffset(boolean addTips) {
        if (avatarBaseY != 0 && chatBaseY != 0) {
            if (!addTips) {
                avatarBaseY -= slideDistance;
            } else {
                avatarBaseY += slideDistance;
            }
        }
    }
}

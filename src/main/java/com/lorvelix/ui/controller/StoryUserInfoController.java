/*
 * Drives the user-info overlay of a story page. The constructor looks up every view once from the
 * root, and the bind and set methods then move those views between a user state (avatar, nick,
 * time, channel tags), an actor state and an expanded "more" state. bindStoryUser hides the actor
 * layout, so bindActor must run after it to show an actor. Channel tags are rebuilt into
 * channelLayout by buildChannels, where music-type tags start a spin and bounce that
 * animateMusicChannel can replay. userJid and lastTime remember the last bound user and time, so
 * repeated binds skip work.
 */
package com.lorvelix.ui.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.common.widget.MarqueeView;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.view.NHorizontalScrollView;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.StrokeTextView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class StoryUserInfoController {
    String logTag = "StoryUserInfoController";

    public TextView timeText;
    public MarqueeView marqueeView;
    public LinearLayout channelLayout;

    public View sendLoadLayout;
    public ImageView sendIcon;

    private StrokeTextView nickText;
    private StrokeTextView centerNickText;
    private ImageView avatar;
    private ImageView actorAvatar;
    private View avatarFrame;

    private View addLayout;
    private NHorizontalScrollView channelScroll;
    private View upLayout;

    private View infoView;
    private View actorLayout;

    /**
     * Package-private so that WidthUpdateListener can resize it during the expand animation.
     */
    View moreButton;

    Context context;

    private int scrollWidth;
    private int screenWidth;

    /**
     * Jid whose avatar was last loaded while shown; it is null after a bind with showAvatar false.
     */
    private String userJid;

    /**
     * One shared listener serves the actor avatar; it reads the type and story from the tags that
     * bindActor sets on the clicked view.
     */
    View.OnClickListener userInfoClickListener = new UserInfoClickListener(this);

    /**
     * Looks up all child views once, and every later method assumes these ids exist in the root
     * layout. Both nick views get the same stroke setup with the translucent black shadow colour.
     */
    public StoryUserInfoController(View root) {
        context = root.getContext();

        avatarFrame = root.findViewById(R.id.avatar_frame);
        avatar = (ImageView) root.findViewById(R.id.avatar);
        actorAvatar = (ImageView) root.findViewById(R.id.avatar_actor);
        nickText = (StrokeTextView) root.findViewById(R.id.tv_nick);
        centerNickText = (StrokeTextView) root.findViewById(R.id.tv_nick_center);
        timeText = (TextView) root.findViewById(R.id.tv_time);
        marqueeView = (MarqueeView) root.findViewById(R.id.marqueeView);

        sendLoadLayout = root.findViewById(R.id.send_load_layout);
        sendIcon = (ImageView) root.findViewById(R.id.send_iv);

        infoView = root.findViewById(R.id.view_info);
        moreButton = root.findViewById(R.id.btn_more);
        addLayout = root.findViewById(R.id.view_add_layout);

        actorLayout = root.findViewById(R.id.layout_actor);
        channelScroll = (NHorizontalScrollView) root.findViewById(R.id.scrollView_channels);
        channelLayout = (LinearLayout) root.findViewById(R.id.layout_channels);
        upLayout = root.findViewById(R.id.layout_up);

        int defaultShadowColor = context.getResources().getColor(R.color.black_36_transparent);
        nickText.setup(1, defaultShadowColor);
        centerNickText.setup(1, defaultShadowColor);
    }

    public void hideInfoView() {
        ViewVisibilityUtils.hide(infoView);
    }

    /**
     * Showing the info view also hides addLayout, which undoes the state left by expandMoreButton;
     * hiding it leaves addLayout as it is.
     */
    public void setInfoVisible(boolean visible) {
        if (visible) {
            ViewVisibilityUtils.show(infoView);
            ViewVisibilityUtils.hide(addLayout);
        } else {
            ViewVisibilityUtils.hide(infoView);
        }
    }

    /**
     * Showing the centred nick clears the marquee and resets lastTime, so the next setTime call
     * redraws even an unchanged time string.
     */
    public void setCenterNickVisible(boolean visible) {
        if (visible) {
            ViewVisibilityUtils.show(centerNickText);
            ViewVisibilityUtils.hide(addLayout);
            marqueeView.clear();
            lastTime = null;
        } else {
            ViewVisibilityUtils.hide(centerNickText);
        }
    }

    /**
     * Limits both nick views to 7 ems while the actor layout is visible and to 16 ems otherwise.
     */
    private void setActorVisible(boolean visible) {
        if (visible) {
            ViewVisibilityUtils.show(actorLayout);
            ViewVisibilityUtils.hide(addLayout);
            nickText.setMaxEms(7);
            centerNickText.setMaxEms(7);
        } else {
            ViewVisibilityUtils.hide(actorLayout);
            nickText.setMaxEms(16);
            centerNickText.setMaxEms(16);
        }
    }

    /**
     * Must run before bindActor, because its last steps reset the nick width to 16 ems and hide
     * the actor and add layouts.
     */
    public void bindStoryUser(boolean showAvatar, boolean hasChannel, String jid, String nick, String gender,
                              String avatarUrl, String timeStamp, List<StoryChannel> channels, View.OnClickListener onAvatarClick) {
        if (showAvatar) {
            avatarFrame.setVisibility(View.VISIBLE);
            // Loads only for a non-null jid that differs from the last shown one; two shown binds
            // of jid "a" in a row load the image once.
            if ((TextUtils.isEmpty(userJid) || !userJid.equals(jid)) && jid != null) {
                // The signed-in user's own avatar goes through loadCurrentUserAvatar instead of
                // the given URL.
                if (CurrentUserHolder.getCurUser() != null && jid.equals(CurrentUserHolder.getCurUser().jid)) {
                    AvatarLoader.loadCurrentUserAvatar(avatar);
                } else{
                    AvatarLoader.loadAvatar(avatar, gender, true, CommonUtil.getDisplayAvatar(jid, avatarUrl), true);
                }
            }
        } else {
            avatarFrame.setVisibility(View.GONE);
        }

        setTime(timeStamp);

        // userJid is recorded only when the avatar is shown, so a later call with showAvatar true
        // reloads the image after a hidden bind.
        userJid = showAvatar ? jid : null;
        ((View) avatarFrame.getParent()).setOnClickListener(onAvatarClick);

        nickText.setText(CommonUtil.getDisplayName(jid, nick, true));
        centerNickText.setText(CommonUtil.getDisplayName(jid, nick, true));
        // Copies into a fresh list, so null or empty input still clears channelLayout, and
        // ChannelClickListener indexes a list the caller cannot change later.
        List<StoryChannel> cs = new ArrayList<>();
        if(channels!=null && !channels.isEmpty()) {
            cs.addAll(channels);
        }
        buildChannels(cs);

        nickText.setMaxEms(16);
        centerNickText.setMaxEms(16);
        ViewVisibilityUtils.hide(addLayout);
        ViewVisibilityUtils.hide(actorLayout);
    }

    /**
     * Shows the actor avatar only when type is non-empty and dynamic carries userInfo, and stores
     * the type and story as view tags for UserInfoClickListener. Otherwise it removes the listener
     * and hides the actor layout.
     */
    public void bindActor(String type, StoryInfo dynamic) {
        if (!TextUtils.isEmpty(type) && dynamic != null && dynamic.userInfo != null) {
            AvatarLoader.loadAvatar(actorAvatar, dynamic.userInfo.gender, true, CommonUtil.getDisplayAvatar(dynamic.userInfo.jid, dynamic.userInfo.avatar), true);
            actorAvatar.setTag(R.id.tag_0, type);
            actorAvatar.setTag(R.id.tag_1, dynamic);
            actorAvatar.setOnClickListener(userInfoClickListener);
            setActorVisible(true);
        } else {
            actorAvatar.setOnClickListener(null);
            setActorVisible(false);
        }
    }

    String lastTime;
    /**
     * Empty or null input is ignored and keeps the previous text. A new string updates the time
     * text and the marquee with the same formatted value, and repeating the last string changes
     * nothing.
     */
    public void setTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            if (!time.equals(lastTime)) {
                timeText.setText(CommonUtil.getStoryFormatTime(true, context, time));
                marqueeView.startWithOne(CommonUtil.getStoryFormatTime(true, context, time));
            }
            lastTime = time;
        }
    }

    /**
     * Builds only while channelLayout has no children and the list is non-empty; unlike
     * bindStoryUser, it hands the caller's own list to the click listeners.
     */
    public void ensureChannels(List<StoryChannel> channels) {
        if (channelLayout.getChildCount() == 0) {
            if (channels != null && !channels.isEmpty()) {
                buildChannels(channels);
            }
        }
    }

    private boolean flag = false;

    /**
     * Replays the music animation on the first channel tag only. If that child has no image_music
     * view, as with a plain text tag, nothing happens; a missing note view is allowed and is
     * skipped later.
     */
    public void animateMusicChannel() {
        if (channelLayout.getChildCount() > 0) {
            View cav = channelLayout.getChildAt(0);
            View animView = cav.findViewById(R.id.image_music);
            ImageView imageMusicNote = (ImageView)cav.findViewById(R.id.image_music_note);
            Logger.debug(logTag, "animate:musicView:" + animView);
            if (animView != null) {
                // Stops the running spin so the bounce in MusicAnimationRunnable starts from a
                // still view; its end listener restarts the spin.
                animView.clearAnimation();
                animView.post(new MusicAnimationRunnable(this, animView, imageMusicNote));
            }
        }
    }

    /**
     * Rebuilds all tags from scratch and scrolls back to the start. A channel is skipped when
     * notTag is 1 or its url is empty.
     */
    private void buildChannels(List<StoryChannel> channels) {
        // 添加到频道列表
        channelLayout.removeAllViews();
        channelScroll.scrollTo(0, 0);
        for (int i = 0; i < channels.size(); i++) {
            Logger.debug(logTag, "channels.get(i).channelId:" + channels.get(i).channelId + " == channelType: " + channels.get(i).channelType);
            Logger.debug(logTag, "channels.get(i).title:" + channels.get(i).title + " == notTag: " + channels.get(i).notTag);
            if (channels.get(i).notTag != 1 && !TextUtils.isEmpty(channels.get(i).url)) {
                int p1 = DensityUtils.dp2px(context, 11);
                int p2 = DensityUtils.dp2px(context, 13);
                int pm1 = DensityUtils.dp2px(context, 3);
                int pm2 = DensityUtils.dp2px(context, 5);
                int h = DensityUtils.dp2px(context, 23);
                int tagPadding = DensityUtils.dp2px(context, 4);
                View childView = null;
                // Type "4" uses the music layout and starts its spin and note bounce right away,
                // before the view is added to channelLayout.
                if ("4".equals(channels.get(i).channelType)) {
                    childView = LayoutInflater.from(context).inflate(R.layout.layout_story_music_channel, null);
                    TextView textView = (TextView) childView.findViewById(R.id.text_bgm_name);
                    if (!TextUtils.isEmpty(channels.get(i).title)) {
                        textView.setText(channels.get(i).title);
                    }
                    View imageMusic = childView.findViewById(R.id.image_music);
                    ImageView imageMusicNote = (ImageView) childView.findViewById(R.id.image_music_note);
                    animateMusicNote(imageMusic, imageMusicNote);
                } else {
                    // Other types become an 11sp white text label with 11dp left and 13dp right
                    // padding; type "2" gets the filter icon and every other type gets the channel
                    // icon.
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(com.lorvelix.R.color.white));
                    textView.setTextSize(11);
                    textView.setText(channels.get(i).title);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setCompoundDrawablePadding(tagPadding);
                    textView.setBackgroundResource(R.drawable.story_label_bg_b_selector);
                    textView.setPadding(p1, 0, p2, 0);
                    if ("2".equals(channels.get(i).channelType)) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.story_label_filter, 0, 0, 0);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.story_label_channel, 0, 0, 0);
                    }
                    childView = textView;
                }
                // The listener keeps the original index i into channels, not the child position,
                // because skipped channels leave gaps.
                childView.setOnClickListener(new ChannelClickListener(this, channels, i));
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, h);
                textParams.setMargins(0, 0, pm2, 0);
                textParams.gravity = Gravity.CENTER_VERTICAL;
                channelLayout.addView(childView, textParams);
            }
        }
        // Usable width is the screen minus 20dp on each side; for example, a 720 px screen at
        // density 2 gives 720 - 80 = 640 px.
        screenWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20) * 2;
        Logger.debug(logTag, "screenWidth:" + screenWidth);
        // UNSPECIFIED specs let the row report its full content width, even wider than the screen
        // when the tags overflow, rather than a width clipped to the scroll view.
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        channelLayout.measure(wSpec, hSpec);
        scrollWidth = channelLayout.getMeasuredWidth();
        Logger.debug(logTag, "scrollLinearLayoutWidth:" + scrollWidth);
    }

    /**
     * Starts the endless spin on animView and, if a note view exists, one note bounce. It is
     * called from buildChannels for new music tags and from MusicAnimationEndListener after each
     * MusicAnimationRunnable sequence.
     */
    void animateMusicNote(View animView, ImageView imageMusicNote) {
        animView.clearAnimation();
        animView.post(new SpinAnimationRunnable(this, animView));

        if (imageMusicNote != null) {
            imageMusicNote.post(new Runnable() {
                @Override
                public void run() {
                    // Note timeline: 500 ms delay, 200 ms up to -41 px, 300 ms bounce down, 400 ms
                    // delay, 300 ms up, 500 ms down, 2200 ms in all. There is no end listener, so
                    // it plays once per call.
                    ValueAnimator animator0 = ObjectAnimator.ofFloat(imageMusicNote, "y", new float[]{0, -41});
                    animator0.setInterpolator(new DecelerateInterpolator());
                    animator0.setDuration(200);
                    animator0.setStartDelay(500);
                    ValueAnimator animator1 = ObjectAnimator.ofFloat(imageMusicNote, "y", new float[]{-41, 0});
                    animator1.setInterpolator(new BounceInterpolator());
                    animator1.setDuration(300);
                    ValueAnimator animator2 = ObjectAnimator.ofFloat(imageMusicNote, "y", new float[]{0, -41});
                    animator2.setInterpolator(new DecelerateInterpolator());
                    animator2.setDuration(300);
                    animator2.setStartDelay(400);
                    ValueAnimator animator3 = ObjectAnimator.ofFloat(imageMusicNote, "y", new float[]{-41, 0});
                    animator3.setInterpolator(new BounceInterpolator());
                    animator3.setDuration(500);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(animator0, animator1, animator2, animator3);
                    animatorSet.start();
                }
            });
        }
    }

    /**
     * Switches to the expanded state only while infoView is not GONE: it hides the info and actor
     * views, shows addLayout and grows moreButton from 0 to 149dp.
     */
    public void expandMoreButton() {
        if (infoView.getVisibility() != View.GONE) {// 如果要显示更多,则隐藏掉以前的内容
            ViewVisibilityUtils.hide(infoView);
            setActorVisible(false);
            ViewVisibilityUtils.show(addLayout);
            final int moreWidth = DensityUtils.dp2px(context, 149);
            // The width is zeroed before the button becomes visible, so it appears at zero width
            // and WidthUpdateListener then grows it.
            moreButton.getLayoutParams().width = 0;
            final ValueAnimator animator = ValueAnimator.ofInt(1, 100);
            animator.addUpdateListener(new WidthUpdateListener(this, moreWidth));
            moreButton.setVisibility(View.VISIBLE);
            // Posting defers the 300 ms start to moreButton's queue, so it runs after the
            // visibility and width changes above.
            moreButton.post(new AnimatorStartRunnable(this, animator));
        }
    }
}

/*
 * Shows guide overlays over a story page, chosen by an int type. Types 1 and 5 use the pull-down
 * layout, and 20 and 34 use the full layout. show() inflates and attaches the layout and reveals
 * the part for the type. It then animates that part only while shouldShowTip reports the type as
 * not yet recorded in preferences; otherwise it hides it. Callers record a type with markTipShown
 * so later calls skip it. A click forwards to the caller's listener and then removes the tip. The
 * posted runnables read pulldownText and pulldownImage directly, so those two fields are
 * package-visible.
 */
package com.lorvelix.ui.controller;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.StrokeTextView;
import com.lorvelix.utils.DensityUtils;

/**
 * 故事详情页的引导提示
 */
public class StoryFinalTipView {

    private ViewGroup parent;

    private View tipView;

    private View fullView;

    private View fullTopView;
    private StrokeTextView topText;

    private View fullCenterView;
    private StrokeTextView centerText;

    private View fullBottomView;
    private StrokeTextView bottomText;

    private View musicTipView;
    private TextView musicText;

    private View pulldownView;
    /**
     * Read by TipShowAnimRunnable and TipDelayedFadeInRunnable, so it must be set by
     * inflatePulldownTip before they run.
     */
    View pulldownText;
    ImageView pulldownImage;

    public StoryFinalTipView(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * The three stroke texts share a 1 dp stroke in a translucent black.
     */
    private void inflateFullTip() {
        tipView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_story_final_buddy_tip, parent, false);

        fullView = tipView.findViewById(R.id.tip_full);

        int strokeColor = parent.getContext().getResources().getColor(R.color.black_20_transparent);
        int strokeWidth = DensityUtils.dip2px(parent.getContext(), 1);

        fullTopView = tipView.findViewById(R.id.tip_full_top);
        topText = (StrokeTextView) tipView.findViewById(R.id.tv_top);
        topText.setup(strokeWidth, strokeColor);

        fullCenterView = tipView.findViewById(R.id.tip_full_center);
        centerText = (StrokeTextView) tipView.findViewById(R.id.tv_center);
        centerText.setup(strokeWidth, strokeColor);

        fullBottomView = tipView.findViewById(R.id.tip_full_bottom);
        bottomText = (StrokeTextView) tipView.findViewById(R.id.tv_bottom);
        bottomText.setup(strokeWidth, strokeColor);

        musicTipView = tipView.findViewById(R.id.tip_music);
        musicText = (TextView) tipView.findViewById(R.id.tv_music);
        musicText.setTextColor(parent.getResources().getColor(R.color.color_8a8a8a));

        SpannableString str = new SpannableString("点这里，即可用一样的配乐录视频");
        // Only the first four characters of the music hint are drawn in the highlight color; the
        // rest keep the grey set above.
        str.setSpan(new ForegroundColorSpan(parent.getResources().getColor(R.color.color_fa4743)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        musicText.setText(str);
    }

    private void inflatePulldownTip() {
        tipView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_story_final_pulldown_tip, parent, false);
        pulldownView = tipView.findViewById(R.id.tip_pulldown);
        pulldownText = tipView.findViewById(R.id.tv_pulldown);
        pulldownImage = (ImageView) tipView.findViewById(R.id.image_pulldown);
    }

    public static boolean shouldShowTip(int type) {
        int tips_show_flag = getTipShownFlag(type);
        // Once marked, a type's stored flag equals the type itself. Example: after
        // markTipShown(20) the key holds 20, so shouldShowTip(20) is false.
        return tips_show_flag != type;
    }

    /**
     * Type 5 and any other type without a key read 0, so they are always reported as not shown.
     */
    private static int getTipShownFlag(int type) {
        int tips_show_flag = 0;

        switch (type) {
            case 1:
                tips_show_flag = PreferenceManager.getInstance().getInt("story_final_pulldown_tip_show", 0);
                break;
            case 20:
                tips_show_flag = PreferenceManager.getInstance().getInt("story_final_gesture_tip_show", 0);
                break;
            case 34:
                tips_show_flag = PreferenceManager.getInstance().getInt("story_final_music_tip_show", 0);
                break;
            default:
                break;
        }

        return tips_show_flag;
    }

    public static void markTipShown(int type) {
        int tips_show_flag = getTipShownFlag(type);

        // The write is skipped when the flag already matches, and types without a key write
        // nothing.
        if (tips_show_flag != type) {
            switch (type) {
                case 1:
                    PreferenceManager.getInstance().putInt("story_final_pulldown_tip_show", type);
                    break;
                case 20:
                    PreferenceManager.getInstance().putInt("story_final_gesture_tip_show", type);
                    break;
                case 34:
                    PreferenceManager.getInstance().putInt("story_final_music_tip_show", type);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Types other than 1, 5, 20 and 34 inflate nothing, so tipView keeps whatever an earlier call
     * inflated.
     */
    public void show(int type, View.OnClickListener listener) {
        switch (type) {
            case 1:
            case 5:
                inflatePulldownTip();
                break;
            case 20:
            case 34:
                inflateFullTip();
                break;
        }

        // Removing before adding keeps addView from failing if this view is already a child of
        // parent.
        parent.removeView(tipView);
        parent.addView(tipView);

        tipView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);

        switch (type) {
            case 1:
                ViewVisibilityUtils.show(pulldownView);
                animatePulldownArrow();
                break;
            case 5:
                ViewVisibilityUtils.show(pulldownView);
                animatePulldownTip();
                break;
            // Type 20 hides the music hint inside the full layout, and type 34 hides the full tip
            // so that only the music hint shows.
            case 20:
                ViewVisibilityUtils.show(fullView);
                ViewVisibilityUtils.hide(musicTipView);
                animateFullTip();
                break;
            case 34:
                ViewVisibilityUtils.hide(fullView);
                animateMusicTip();
                break;
            default:
                break;
        }

        tipView.setOnClickListener(new TipClickListener(this, listener));
    }

    private void animateFullTip() {
        if (shouldShowTip(20)) {
            // The top part, then the bottom, then the center are started with last arguments 500,
            // 1250 and 2000, so they come in one after another.
            ViewAnimations.slideInFromTop(fullTopView, 500L, 500);
            ViewAnimations.slideInFromBottom(fullBottomView, 500L, 1250);
            ViewAnimations.scaleFadeIn(fullCenterView, 500L, 2000);
        } else {
            fullView.setVisibility(View.GONE);
        }
    }

    private void animateMusicTip() {
        if (shouldShowTip(34)) {
            ViewAnimations.slideInFromTop(musicTipView, 500L, 0);
        } else {
            musicTipView.setVisibility(View.GONE);
        }
    }

    private void animatePulldownTip() {
        if (shouldShowTip(5)) {
            // post queues the fade on the view's message queue, so it runs after show() has
            // finished adding the view.
            pulldownText.post(new TipShowAnimRunnable(this));
        } else {
            pulldownView.setVisibility(View.GONE);
        }
    }

    private void animatePulldownArrow() {
        if (shouldShowTip(1)) {
            // The arrow drawable is set before PulldownArrowAnimRunnable is posted, and the text
            // fades in on its own delayed runnable.
            pulldownImage.setImageResource(R.drawable.anim_story_down);
            pulldownImage.post(new PulldownArrowAnimRunnable(this));

            pulldownText.post(new TipDelayedFadeInRunnable(this));
        } else {
            pulldownView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the most recently inflated tipView is removed.
     */
    public void removeTip() {
        parent.removeView(tipView);
    }
}

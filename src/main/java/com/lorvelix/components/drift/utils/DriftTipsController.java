/*
 * Shows a short, randomised two-bubble tip overlay built from the drift engine's record tips. The
 * constructor binds the left and right text, role and logo views, then setupRandom picks the
 * layout order, the roles and two distinct tip entries. It hides the parts and posts mAnimRunable
 * to animate them in one after another. stop, run on a tap or when no tips exist, cancels the
 * pending runnable, hides the root and clears animations.
 */
package com.lorvelix.components.drift.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.network.http.data.response.DriftWordResponse;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Random;

public class DriftTipsController {
    String TAG = "DriftTipsController";
    View rootView;
    Context mContext;

    TextView mTextLeft;
    TextView mTextRight;

    ImageView mRoleLeft;
    ImageView mRoleRight;

    ImageView mLogoLeft;
    ImageView mLogoRight;

    /**
     * Index 0 is the left side and index 1 the right. The constructor fills these slots with
     * findViewById results.
     */
    TextView[] mTextArray = {mTextLeft, mTextRight};
    ImageView[] mRoleArray = {mRoleLeft, mRoleRight};
    ImageView[] mLogoArray = {mLogoLeft, mLogoRight};


    private Random random;

    /**
     * randomRole draws slot 0's image from the first two entries and slot 1's from the last two.
     */
    private Integer[] roleArray = {R.drawable.drift_icon_tips_left_red, R.drawable.drift_icon_tips_left_orange, R.drawable.drift_icon_tips_right_blue, R.drawable.drift_icon_tips_right_green};
    /**
     * Parallel to typeArray: a tip whose type matches typeArray[i] shows logoArray[i], and the
     * last logo also serves as the fallback.
     */
    private Integer[] logoArray = {R.drawable.drift_icon_tips_mic, R.drawable.drift_icon_tips_heart, R.drawable.drift_icon_tips_wish, R.drawable.drift_icon_tips_arrow, R.drawable.drift_icon_tips_bulb};
    private String[] typeArray = {"song", "mood", "desire", "friend", "other"};


    private static final int DURATION_ANIM = 500;

    /**
     * The root must be a ViewGroup, because clearAnimations casts it to one.
     */
    public DriftTipsController(View view) {
        rootView = view;
        mContext = view.getContext();
        //text
        mTextArray[0] = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.bubble_left);
        mTextArray[1] = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.bubble_right);
        //role
        mRoleArray[0] = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.role_left);
        mRoleArray[1] = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.role_right);
        //logo
        mLogoArray[0] = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.logo_left);
        mLogoArray[1] = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.logo_right);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                stop();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setupRandom();
    }

    public void stop() {
        if (rootView != null) {
            // Removing the runnable stops a posted but not yet run animation from showing the tips
            // after they were dismissed.
            rootView.removeCallbacks(mAnimRunable);
            hideRootView();
            clearAnimations();
        }
    }

    private void hideRootView() {
        ViewVisibilityUtils.setGone(rootView);
    }

    private void clearAnimations() {
        rootView.clearAnimation();
        // Only direct children are cleared, and the view ids used here are expected to sit at that
        // level.
        for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
            ((ViewGroup) rootView).getChildAt(i).clearAnimation();
        }
    }

    private void setupRandom() {
        DriftWordResponse driftWords = DriftEngine.getInstance().getRecordTips();
        if (driftWords == null || driftWords.list == null || driftWords.list.isEmpty()) {
            //如果提示为空，则view隐藏，不展示
            stop();
        } else {
            // A time-based seed gives a different arrangement each time the controller is created.
            random = new Random(System.currentTimeMillis());
            //随机显示布局
            randomLayout();
            //随机角色
            randomRole();
            //随机文案
            randomDifferentTwo(driftWords.list);
            //先全部隐藏
            ViewVisibilityUtils.setInvisible(mRoleArray[0]);
            ViewVisibilityUtils.setInvisible(mRoleArray[1]);
            ViewVisibilityUtils.setInvisible(mTextArray[0]);
            ViewVisibilityUtils.setInvisible(mTextArray[1]);
            ViewVisibilityUtils.setInvisible(mLogoArray[0]);
            ViewVisibilityUtils.setInvisible(mLogoArray[1]);
            //显示并开始动画
            ViewVisibilityUtils.setVisible(rootView);
            // Posting delays the animations until the current UI work finishes, after the root has
            // been made visible.
            rootView.post(mAnimRunable);
        }
    }

    /**
     * Only one bubble receives the BELOW rule, so the two never reference each other, which
     * RelativeLayout rejects as a circular dependency.
     */
    private void randomLayout() {
        // 随机决定哪个气泡排在另一个下方
        if (random.nextBoolean()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextArray[0].getLayoutParams();
            params.addRule(RelativeLayout.BELOW, mTextArray[1].getId());
            mTextArray[0].setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextArray[1].getLayoutParams();
            params.addRule(RelativeLayout.BELOW, mTextArray[0].getId());
            mTextArray[1].setLayoutParams(params);
        }
    }

    private void randomRole() {
        //左侧取前两个角色之一，右侧取后两个角色之一
        for (int i = 0; i < mRoleArray.length; i++) {
            // Slot 0 gets index 0 or 1 and slot 1 gets index 2 or 3; for example, i=1 with nextInt
            // 1 gives (2+1)%4 = 3.
            mRoleArray[i].setImageResource(roleArray[(i * 2 + random.nextInt(2)) % roleArray.length]);
        }
    }

    /**
     * Picks two tip entries, trying to make them differ. With 5 words and rr1 = rr2 = 2, the
     * mirror gives 5-1-2 = 2 again, so rr2 becomes 3. With 4 words and both equal to 1, the mirror
     * gives 2.
     */
    private void randomDifferentTwo(List<DriftWordResponse.DriftWord> words) {
        int rr1 = random.nextInt(words.size());
        int rr2 = random.nextInt(words.size());
        // 两个下标相同时取对称位置
        if (rr1 == rr2) {
            rr2 = words.size() - 1 - rr1;
        }
        // 仍然相同时取下一个
        if (rr1 == rr2) {
            rr2 = (rr1 + 1) % words.size();
        }
        // 偶数用0，奇数用1
        int j = rr1 % 2;
        //两份数据分别写入textView 与 imageView
        randomTextAndLogo(mTextArray[j], mLogoArray[j], rr1, words);
        randomTextAndLogo(mTextArray[1 - j], mLogoArray[1 - j], rr2, words);
    }

    private void randomTextAndLogo(TextView textView, ImageView logoView, int rr1, List<DriftWordResponse.DriftWord> words) {
        String text = getRandomText(words, rr1);
        String type = getRandomType(words, rr1);
        int logo = getRandomLogo(type);
        textView.setText(text);
        logoView.setImageResource(logo);
    }

    /**
     * Linear match against typeArray; for example, "friend" is index 3 and takes logoArray[3],
     * while an unknown type takes the last logo.
     */
    private int getRandomLogo(String type) {
        int logoId;
        for (int i = 0; i < typeArray.length; i++) {
            if (type.equals(typeArray[i])) {
                logoId = logoArray[i];
                return logoId;
            }
        }
        logoId = logoArray[logoArray.length - 1];
        return logoId;
    }

    private String getRandomType(List<DriftWordResponse.DriftWord> words, int j) {
        // Callers pass an index below words.size(), so the modulo leaves it unchanged.
        return words.get(j % words.size()).type;
    }

    private String getRandomText(List<DriftWordResponse.DriftWord> words, int j) {
        // 从该类型的文案中随机取一条
        DriftWordResponse.DriftWord wordBean = words.get(j % words.size());
        // Each entry's texts list must hold at least one item, because Random.nextInt throws for a
        // bound of zero.
        int rr = random.nextInt(wordBean.texts.size());
        return wordBean.texts.get(rr);
    }

    /**
     * The calls are staggered by their last argument in multiples of DURATION_ANIM: 500 for the
     * left role, 1000 for the left text and logo, 1500 and 2000 for the right side, and 5000 for
     * the fade-out of the whole overlay.
     */
    private Runnable mAnimRunable = new Runnable() {
        @Override
        public void run() {
            ViewAnimations.showFromLeft(mRoleArray[0], DURATION_ANIM, DURATION_ANIM * 1);
            ViewAnimations.fadeIn(mTextArray[0], DURATION_ANIM, DURATION_ANIM * 2);
            ViewAnimations.fadeIn(mLogoArray[0], DURATION_ANIM, DURATION_ANIM * 2);

            ViewAnimations.showFromRight(mRoleArray[1], DURATION_ANIM, DURATION_ANIM * 3);
            ViewAnimations.fadeIn(mTextArray[1], DURATION_ANIM, DURATION_ANIM * 4);
            ViewAnimations.fadeIn(mLogoArray[1], DURATION_ANIM, DURATION_ANIM * 4);

            ViewAnimations.fadeOut(rootView, DURATION_ANIM, DURATION_ANIM * 10);
            // The root is enabled here, so its click listener can call stop once the sequence has
            // begun.
            rootView.setEnabled(true);
        }
    };
}

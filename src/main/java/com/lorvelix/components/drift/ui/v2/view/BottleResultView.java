/*
 * Shows one result card for a drift bottle request and swaps its whole content by card type.
 * setCardType removes every child, forgets the bottle and the cached views, and inflates the
 * layout for the new type; the constructors start with the loading spinner. The empty, no-chance
 * and error cards share one layout and differ only in which of its three sections is visible and
 * which hint is shown. On the bottle card, the AnimBottleView child does the animating. setBottle
 * must follow setCardType, because the switch clears the bottle; showDriftBottleView,
 * showDriftBottleAnim and showOpenBottleAnim then pass that bottle and the animations to the
 * child.
 */
package com.lorvelix.components.drift.ui.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

import java.util.Random;

/**
 * 漂流瓶扔出抓取结果的UI控制，比如没有抓取到和抓取到显示不同的界面
 *
 */
public class BottleResultView extends RelativeLayout {

    @SuppressWarnings("unused")
    private static final String TAG = "HomeBottleCardView";
    /**
     * Card type codes. No type uses 2, and setCardType treats any unknown value as the loading
     * card.
     */
    public static final int LOADING_CARD = 0; //loading转圈
    public static final int BOTTLE_CARD = 1; //抓瓶、投瓶
    public static final int EMPTY_CARD = 3; //无瓶
    public static final int NONE_CARD = 4; //没次数
    public static final int ERROR_CARD = 5; //断网
    /**
     * Starts at LOADING_CARD, which matches the layout the constructors inflate.
     */
    private int mCardType = 0;   //{ 0:loading转圈,1:Bottle动画 , 3:无瓶, 4:没次数, 5: 断网}

    private Context mContext;
    private View mRootView;
    private ImageView mStarLoadingView;//loading转圈，圈圈
    /**
     * Set only while the bottle card is shown; null otherwise.
     */
    AnimBottleView mBottleAnimView;
    private ImageView mFaceView;
    /**
     * The face is picked with the same index as the empty-card hint array, so that array needs at
     * least five entries.
     */
    private static final int[] faceIds = {R.drawable.home_bottle_empty_face_1, R.drawable.home_bottle_empty_face_2,
            R.drawable.home_bottle_empty_face_3, R.drawable.home_bottle_empty_face_4, R.drawable.home_bottle_empty_face_5};

    private DriftBottle mBottle;

    public BottleResultView(Context context) {
        super(context);
        initCard(context);
    }

    public BottleResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCard(context);
    }

    public BottleResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCard(context);
    }
    public int getCardType() {
        return mCardType;
    }

    public boolean isGettingBottle() {
        return getCardType() == BOTTLE_CARD;
    }

    private void initCard(Context context) {
        mContext = context;
        // attachToRoot is true, so the layout is added as a child of this view and the returned
        // root is this view itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.components_drift_loading_star_view, this, true);
        mStarLoadingView = (ImageView) mRootView.findViewById(R.id.drift_home_star_loading_iv);
    }

    private void initBottleCard() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.components_drift_bottle_anim_view, this, true);
        mBottleAnimView = (AnimBottleView) mRootView.findViewById(R.id.drift_home_bottle_anim);
    }

    private void initEmptyCard() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.components_drift_none_chance_view, this, true);
        mRootView.findViewById(R.id.layout_empty_bottle).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.layout_none_chance).setVisibility(View.GONE);
        mRootView.findViewById(R.id.layout_network_slow).setVisibility(View.GONE);
        mFaceView = (ImageView) mRootView.findViewById(R.id.drift_home_bottle_empty_face_iv);

        //根据随机数显示无瓶效果界面
        int current = new Random(System.currentTimeMillis()).nextInt(5);
        int faceId = faceIds[current];
        mFaceView.setImageResource(faceId);
        String[] hints = getResources().getStringArray(R.array.empty_card_hint_list);
        ((TextView) mRootView.findViewById(R.id.drift_home_bottle_none_card_hint)).setText(hints[current]);
    }

    private void initNoneCard() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.components_drift_none_chance_view, this, true);
        // Uses the same layout as the empty card, with only the no-chance section visible.
        mRootView.findViewById(R.id.layout_empty_bottle).setVisibility(View.GONE);
        mRootView.findViewById(R.id.layout_none_chance).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.layout_network_slow).setVisibility(View.GONE);
        ((TextView) mRootView.findViewById(R.id.drift_home_bottle_none_card_hint)).setText(getResources().getString(R.string.drift_home_none_card_reply_hint));
    }

    private void initErrorCard() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.components_drift_none_chance_view, this, true);
        // Uses the same layout again, with only the slow-network section visible.
        mRootView.findViewById(R.id.layout_empty_bottle).setVisibility(View.GONE);
        mRootView.findViewById(R.id.layout_none_chance).setVisibility(View.GONE);
        mRootView.findViewById(R.id.layout_network_slow).setVisibility(View.VISIBLE);
        ((TextView) mRootView.findViewById(R.id.drift_home_bottle_none_card_hint)).setText(getResources().getString(R.string.drift_home_error_card_hint));
    }

    ////////////////////////////显示动画部分///////////////////////////////////////
    //在初始化LOADING_CARD类型UI的时候，启动星星旋转动画
    public void startLoadAnimation() {
        // Ignored on any other card. It must run after the loading card is in place, which the
        // constructors and setCardType with LOADING_CARD provide.
        if (mCardType == LOADING_CARD && mStarLoadingView != null) {
            mStarLoadingView.setVisibility(VISIBLE);
            Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.home_star_loading);
            mStarLoadingView.startAnimation(rotation);
        }
    }

    public void setCardType(int cardType) {
        // Because this clears the bottle, setBottle has to be called after switching to the bottle
        // card.
        mBottle = null;
        clearAllViews();
        mCardType = cardType;
        switch (mCardType) {
            case BOTTLE_CARD:
                initBottleCard();
                break;
            case EMPTY_CARD://捡到空瓶的UI展示
                initEmptyCard();
                break;
            case NONE_CARD://剩余次数不足的时候展示UI
                initNoneCard();
                break;
            case ERROR_CARD://网络显示过慢断网
                initErrorCard();
                break;
            case LOADING_CARD:
            default:
                initCard(mContext);
                break;
        }
    }

    private void clearAllViews() {
        // Drops every child first; resetting the fields below keeps later calls from reaching
        // views of the previous card.
        removeAllViews();
        mStarLoadingView = null;
        mBottleAnimView = null;
        mFaceView = null;
        mRootView = null;
    }

    public void setNoneText(String hint) {
        if (mCardType == NONE_CARD) {
            // Acts only on the no-chance card, and replaces the hint that was set when that card
            // was inflated.
            TextView tvNoneCard = (TextView) mRootView.findViewById(R.id.drift_home_bottle_none_card_hint);
            if (tvNoneCard != null) {
                tvNoneCard.setText(hint);
            }
        }
    }

    /**
     * 切换无抓瓶次数Head
     *
     * @param login
     */
    public void switchNoneHead(boolean login) {
        if (mCardType == NONE_CARD) {
            // Logged-in users see the option to get more chances; others see the no-chance-today
            // image instead.
            if (login) {
                ViewVisibilityUtils.show(mRootView.findViewById(R.id.layout_get_more_chance));
                ViewVisibilityUtils.hide(mRootView.findViewById(R.id.iv_no_chance_today));
            } else {
                ViewVisibilityUtils.hide(mRootView.findViewById(R.id.layout_get_more_chance));
                ViewVisibilityUtils.show(mRootView.findViewById(R.id.iv_no_chance_today));
            }
        }
    }

    /**
     * 显示分享btn
     *
     * @param show
     * @param listener
     */
    public void displayShareBtn(boolean show, OnClickListener listener) {
        // Looked up in whichever layout the current card inflated. Hiding the button also removes
        // its click listener.
        View shareBtn = mRootView.findViewById(R.id.btn_bottle_share);
        if (show) {
            ViewVisibilityUtils.show(shareBtn);
            shareBtn.setOnClickListener(listener);
        } else {
            ViewVisibilityUtils.hide(shareBtn);
            shareBtn.setOnClickListener(null);
        }
    }

    /////////其他的get set 方法//////////////////////////////////
    public DriftBottle getBottle() {
        return mBottle;
    }

    public void setBottle(DriftBottle bottle) {
        this.mBottle = bottle;
    }

    //漂流瓶是否已经打开了
    public boolean isBottleOpened() {
        // False when no bottle is set; otherwise the bottle's own opened flag.
        return mBottle == null ? false : mBottle.opened;
    }


    /////////////////////////显示漂流瓶扔啊扔动画部分//////////////////////////////////////////////////////////////////////////////

    //在扔完漂流瓶之后，拖动漂流瓶过程中，显示扔啊的项目动画,并且loading转动停止
    public void showDriftBottleView() {
        // Works only on the bottle card; on any other card the call does nothing.
        if (mBottleAnimView != null) {
            if (mStarLoadingView != null) {
                mStarLoadingView.clearAnimation();
            }
            // The animation child gets this card as its tag and receives the current bottle before
            // it becomes visible and loads the thumbnail.
            mBottleAnimView.setTag(this);
            mBottleAnimView.setBottle(mBottle);
            mBottleAnimView.setVisibility(VISIBLE);
            showBottleAnimThumbView();
        }
    }

    //显示拖放漂流瓶的业务逻辑动画
    public void showDriftBottleAnim() {
        if (mBottleAnimView != null) {
            mBottleAnimView.showDriftBottleAnim(this);
        }
    }

    //设置扔啊扔的漂流瓶中心显示
    public void showDriftBottleCenter() {
        // Has no null check, so call it only while the bottle card is shown; the cast expects
        // RelativeLayout params on the child.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mBottleAnimView.getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT);
        mBottleAnimView.setLayoutParams(layoutParams);
    }

    //显示拆开漂流瓶的效果
    public void showOpenBottleAnim(final BottleOpenedListener listener) {
        //漂流瓶具体拆开效果动画
        if (mBottleAnimView != null) {
            // Bridges the child's own listener type to this class's separate interface of the same
            // shape. A null listener simply lets the animation run.
            mBottleAnimView.showOpenBottleAnim(this, new AnimBottleView.BottleOpenedListener() {

                @Override
                public void onOpened() {
                    if (listener != null) {
                        listener.onOpened();
                    }
                }
            });
        }
    }

    //显示扔啊扔的漂流瓶的缩略图
    public void showBottleAnimThumbView() {
        if (mBottleAnimView != null) {
            mBottleAnimView.showThumbImage();
        }
    }

    /**
     * Called when the cap animation started by showOpenBottleAnim ends.
     */
    public interface BottleOpenedListener {
        void onOpened();
    }
}

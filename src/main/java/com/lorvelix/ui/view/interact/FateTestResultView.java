/*
 * Shows the result of a two-person test: two avatars with names and optional sign labels, a title,
 * a score, a short title and a scrollable detail text, plus a send button and a close button.
 * Construction inflates view_fate_result, wires the annotated fields by id, sets the send label
 * and attaches the click handler. setTestedTypeName then matches the test type against the
 * test_type_identify string array to choose which labels to hide and which animated decoration
 * goes into mFmContainer. setResult fills the texts and must run after setTestedTypeName, since it
 * reads the stored type. Button taps go to whichever listener the caller set, depending on
 * setResultFormIM.
 */
package com.lorvelix.ui.view.interact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.interact.FateTestResultModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.listener.InteractActionListener;
import com.lorvelix.qdapp.R;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.BitmapHelper;

import pl.droidsonroids.gif.GifDrawable;

public class FateTestResultView extends RelativeLayout {
    @AndroidView(R.id.iv_member_avatar_left)
    private CircularImageView mIvMemberAvatarLeft;
    @AndroidView(R.id.iv_member_avatar_right)
    private CircularImageView mIvMemberAvatarRight;
    
    @AndroidView(R.id.tv_member_name_left)
    private TextView mTvMemberNameLeft; 
    @AndroidView(R.id.tv_member_constellation_left)
    private TextView mTvMemberConstellationLeft;
    @AndroidView(R.id.tv_member_name_right)
    private TextView mTvMemberNameRight;
    @AndroidView(R.id.tv_member_constellation_right)
    private TextView mTvMemberConstellationRight;
    
    @AndroidView(R.id.tv_result_title)
    private TextView mTvResultTitle;
    @AndroidView(R.id.tv_result_little_title)
    private TextView mTvResultLittleTitle;
    @AndroidView(R.id.tv_result_score)
    private TextView mTvResultScore;
    @AndroidView(R.id.tv_result_detail)
    private TextView mTvResultDetail;
    @AndroidView(R.id.btn_result_send)
    private Button mBtnResultSend;
    @AndroidView(R.id.btn_result_close)
    private ImageView mBtnResultClose;
    
    @AndroidView(R.id.fm_container)
    private FrameLayout mFmContainer;
    
    /**
     * Receives close events from both buttons when the view is used from IM, and from the close
     * button in every case.
     */
    BindContextClickListener mBindClickEventListener;
    /**
     * Receives send taps when the view is not marked as coming from IM.
     */
    InteractActionListener mInteractActionListener;
    /**
     * Set through setResultFormIM; when true, the send button closes the view instead of sending.
     */
    boolean mIsFromIM;

    public FateTestResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FateTestResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FateTestResultView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_fate_result, this);
        // Autowiring must follow the inflate, since it looks up the annotated ids among the
        // children just added.
        AndroidAutowire.autowireView(this,this.getClass(),getContext());
        setTextMovment();
        initSendValue();
        setListeners();
    }
    
    private void setTextMovment(){
        mTvResultDetail.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * The send label depends on whether the hosting context is the group-message screen.
     */
    private void initSendValue() {
        if (getContext() instanceof GroupMessageActivity) {//群发消息
            mBtnResultSend.setText(getResources().getString(R.string.wheel_test));
        } else {
            mBtnResultSend.setText(getResources().getString(R.string.send_men));
        }
    }

    private void setListeners(){
        mBtnResultSend.setOnClickListener(mResultClickListener);
        mBtnResultClose.setOnClickListener(mResultClickListener);
    }

    public void setOnBindClickEventListener(BindContextClickListener bindClickEventListener) {
        mBindClickEventListener = bindClickEventListener;
    }

    public void setOnInteractActionListener(InteractActionListener interactActionListener) {
        mInteractActionListener = interactActionListener;
    }

    public void setResultGender(String leftGender, String rightGender) {

    }
    
    private OnClickListener mResultClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Either listener is used here without a null check, so the one that matches mIsFromIM
            // must be set before a tap.
            switch (v.getId()) {
                case R.id.btn_result_send:
                    if (mIsFromIM) {
                        mBindClickEventListener.onClose();
                    }else {
                        mInteractActionListener.onSend();
                    }
                    break;
                case R.id.btn_result_close:
                    mBindClickEventListener.onClose();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Test type given to setTestedTypeName; it stays null until that call, and setResult compares
     * against it.
     */
    private String mTestedTypeIdentity;




    /**
     * Entries 0 to 4 of test_type_identify each select a layout; a name matching none of them
     * hides nothing and adds no decoration.
     */
    public void setTestedTypeName(String testedTypeName) {
        mTestedTypeIdentity = testedTypeName;
        String[] strings = getResources().getStringArray(R.array.test_type_identify);
        // Types 1, 3 and 4 hide both sign labels, and type 2 hides the short title instead.
        if (!strings[0].equals(mTestedTypeIdentity)){
            if (strings[1].equals(mTestedTypeIdentity) || strings[3].equals(mTestedTypeIdentity) || strings[4].equals(mTestedTypeIdentity)) {
                ViewVisibilityUtils.hide(mTvMemberConstellationLeft);
                ViewVisibilityUtils.hide(mTvMemberConstellationRight);
            }else if (strings[2].equals(mTestedTypeIdentity)){
                ViewVisibilityUtils.hide(mTvResultLittleTitle);
            }
        }


        View insertLayoutView = null;
        final LinearInterpolator lin = new LinearInterpolator();
        int dp8 = DensityUtils.dip2px(getContext(), 8);
        // Type 0 pads the container 8dp on three sides and starts a separate looping cloud
        // animation on each of three images. Types 2 and 3 use the same pattern with their own
        // layouts and animations.
        if (strings[0].equals(mTestedTypeIdentity)) {
            mFmContainer.setPadding(dp8,dp8,dp8,0);
            insertLayoutView = View.inflate(getContext(), R.layout.include_former, null);
            ImageView cloudimage1 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form1);
            ImageView cloudimage2 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form2);
            ImageView cloudimage3 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form3);
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(),  R.anim.cloud);
            operatingAnim.setInterpolator(lin);
            cloudimage1.startAnimation(operatingAnim);
            Animation operatingAnim2= AnimationUtils.loadAnimation(getContext(),  R.anim.cloud2);
            operatingAnim2.setInterpolator(lin);
            cloudimage2.startAnimation(operatingAnim2);
            Animation operatingAnim3= AnimationUtils.loadAnimation(getContext(),  R.anim.cloud3);
            operatingAnim3.setInterpolator(lin);
            cloudimage3.startAnimation(operatingAnim3);

        } else if (strings[1].equals(mTestedTypeIdentity)) {
            int dp20 = DensityUtils.dip2px(getContext(), 20);
            mFmContainer.setPadding(0,dp20,0,0);
            insertLayoutView = View.inflate(getContext(), R.layout.include_three, null);
            final ImageView ivBgName = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_name);

            // Pans the image through its matrix from x = 0 to −400 px over 16 s, repeating forever
            // and reversing each time.
            final ValueAnimator anim = ValueAnimator.ofInt( 0,-400);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (Integer) valueAnimator.getAnimatedValue();
                    Matrix matrix  = ivBgName.getImageMatrix();
                    matrix.setTranslate(value, 0);
                    ivBgName.setImageMatrix(matrix);
                    ivBgName.invalidate();
                }
            });
            anim.setDuration(16000);
            anim.setInterpolator(lin);
            anim.setRepeatCount(-1);
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.start();
            // Stops the pan when the image leaves the window and starts it again when the image is
            // attached and the animator is not running.
            ivBgName.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!anim.isStarted()) {
                        anim.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    anim.cancel();
                }
            });

        } else if (strings[2].equals(mTestedTypeIdentity)) {
            int padding = DensityUtils.dip2px(getContext(), 12);
            mFmContainer.setPadding(padding,padding,padding,0);
            insertLayoutView = View.inflate(getContext(), R.layout.include_before, null);
            ImageView cloudimage1 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form1);
            ImageView cloudimage2 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form2);
            ImageView cloudimage3 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form3);
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(),  R.anim.before_cloud);
            operatingAnim.setInterpolator(lin);
            cloudimage1.startAnimation(operatingAnim);
            Animation operatingAnim2= AnimationUtils.loadAnimation(getContext(),  R.anim.before_cloud2);
            operatingAnim2.setInterpolator(lin);
            cloudimage2.startAnimation(operatingAnim2);
            Animation operatingAnim3= AnimationUtils.loadAnimation(getContext(),  R.anim.before_cloud3);
            operatingAnim3.setInterpolator(lin);
            cloudimage3.startAnimation(operatingAnim3);
        } else if (strings[3].equals(mTestedTypeIdentity)) {
            int dp31 = DensityUtils.dip2px(getContext(), 31);
            mFmContainer.setPadding(0,dp8,0,0);
            insertLayoutView = View.inflate(getContext(), R.layout.include_constellations, null);
            ImageView cloudimage1 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form1);
            ImageView cloudimage2 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form2);
            ImageView cloudimage3 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_form3);
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(),  R.anim.constellations_cloud);
            operatingAnim.setInterpolator(lin);
            cloudimage1.startAnimation(operatingAnim);
            Animation operatingAnim2= AnimationUtils.loadAnimation(getContext(),  R.anim.constellations_cloud2);
            operatingAnim2.setInterpolator(lin);
            cloudimage2.startAnimation(operatingAnim2);
            Animation operatingAnim3= AnimationUtils.loadAnimation(getContext(),  R.anim.constellations_cloud3);
            operatingAnim3.setInterpolator(lin);
            cloudimage3.startAnimation(operatingAnim3);
        } else if (strings[4].equals(mTestedTypeIdentity)) {
            int  dp90 = DensityUtils.dip2px(getContext(), 90);
            int dp16 = DensityUtils.dip2px(getContext(), 16);
            mFmContainer.setPadding(dp16,dp90,dp16,0);
            insertLayoutView = View.inflate(getContext(), R.layout.include_former_a, null);
            final ImageView formerImage1 = (ImageView) insertLayoutView.findViewById(R.id.iv_bg_former_a);
            // The GIF is loaded from the asset former_a.gif in a posted runnable, so it runs later
            // on the image view's message queue. A load failure only prints a stack trace and
            // leaves the image empty.
            formerImage1.post(new Runnable() {
                @Override
                public void run() {
                    GifDrawable gifDrawable = null;
                    try {
                        gifDrawable = new GifDrawable(getResources().getAssets(), "former_a.gif");
                        if (gifDrawable != null) {
                            formerImage1.setImageDrawable(gifDrawable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Null when no type matched; otherwise the decoration is added to the container next to
        // any children it already holds.
        if (insertLayoutView != null) {
            mFmContainer.addView(insertLayoutView);
        }
    }

    /**
     * Fits a drawable into a 600×600 box, but only the resulting translation goes into the matrix.
     * For a 300×200 drawable, the first branch gives scale 3 and dx −149.5; the override below
     * then makes dx −150 and dy 200.5.
     */
    @Deprecated  //加载图片
    public void setImage(ImageView iv,Drawable srcDrawable) {
        if (srcDrawable != null) {
            int mMinWdith = 600;
            int mMinHeigth = 600;
            float scale = 0f;
            float dx = 0f;
            float dy = 0f;
            int mConstantW = mMinWdith;
            int mConstantH = mMinHeigth;
            int mIntrensicH = srcDrawable.getIntrinsicHeight();
            int mIntrensicW = srcDrawable.getIntrinsicWidth();
            if (mIntrensicW * mConstantH > mConstantW * mIntrensicH) {
                scale = (float) mConstantH / mIntrensicH;
                dx = (mConstantW - scale * mIntrensicW) * 0.5f + 0.5f;
            } else {
                scale = (float) mConstantW / mIntrensicW;
                dy = (mConstantH - scale * mIntrensicH) * 0.5f + 0.5f;
            }

            // When the scaled width is under 1200 px, the image is shifted left by half its own
            // width and centred vertically at the smaller scale.
            if (scale * mIntrensicW < 1200) {
                dx = -mIntrensicW/2;
                scale = mConstantW/(2f*mIntrensicW);
                float tmpHeigth = scale*mIntrensicH;
                dy = (mMinHeigth - tmpHeigth)*0.5f +0.5f;
            }
            Matrix mMatrix = new Matrix();
            mMatrix.setTranslate(dx, dy);
            iv.setImageMatrix(mMatrix);
            iv.setImageDrawable(srcDrawable);
        }
    }

    /**
     * Fills the avatars, names, title and score. Sign labels are written only when model.astro
     * holds exactly two values; otherwise they are hidden.
     */
    public void setResult(String nameAstroLeft,String nameAstroRight,String urlLeft,String urlRight,String memberNameLeft,String memberNameRight,String score, FateTestResultModel model,String GenderLeft,String GenderRight) {
        BitmapHelper.displayImage(mIvMemberAvatarLeft,null,urlLeft);
        BitmapHelper.displayImage(mIvMemberAvatarRight,null,urlRight);

        mTvMemberNameLeft.setText(memberNameLeft);
        mTvMemberNameRight.setText(memberNameRight);

        mTvResultTitle.setText(getContext().getString(R.string.test_result_title, score));

        Object[] objAstro = model.astro.values().toArray();
        String nameA = model.astro.get(nameAstroLeft);
        String nameB = model.astro.get(nameAstroRight);


        if (objAstro.length == 2) {
            String[] strings = getResources().getStringArray(R.array.test_type_identify);
            String genderLeft = UserInfo.getGender(GenderLeft);
            String genderRight = UserInfo.getGender(GenderRight);

            if(model.identity.equals(strings[0])) {
                // For type 0, the last character of each looked-up sign name is replaced by the
                // gender text from UserInfo.getGender. For type 2, the gender text is prefixed
                // instead, and other types leave the labels unchanged.
                mTvMemberConstellationLeft.setText(nameA.substring(0, nameA.length() - 1) + genderLeft);
                mTvMemberConstellationRight.setText(nameB.substring(0, nameB.length() - 1) + genderRight);
            }else if(model.identity.equals(strings[2])){
                mTvMemberConstellationLeft.setText(genderLeft + nameA);
                mTvMemberConstellationRight.setText(genderRight + nameB);
            }
        } else {
            ViewVisibilityUtils.hide(mTvMemberConstellationLeft);
            ViewVisibilityUtils.hide(mTvMemberConstellationRight);
        }

        String[] strings = getResources().getStringArray(R.array.test_type_identify);

        // Type 4 appends a fixed suffix character to the score before it is formatted into the
        // score text.
        if (mTestedTypeIdentity.equals(strings[4])) {
            score = score + "\u5206";
        }
        mTvResultScore.setText(getContext().getString(R.string.test_result_score, score, model.score));
        mTvResultLittleTitle.setText(model.script);
        mTvResultDetail.setText(model.detail);
    }

    public void setResultFormIM(boolean fromIM) {
        mIsFromIM = fromIM;
    }
    /**
     * Replaces the send label with the chat text; this does not change what a tap on the button
     * does.
     */
    public void updateResultViewButton(){
        mBtnResultSend.setText( getContext().getResources().getString(R.string.chat));
    }
}

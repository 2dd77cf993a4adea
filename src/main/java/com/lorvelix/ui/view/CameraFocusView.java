/*
 * Shows an animated focus marker around a touch point and steps it through a fixed sequence
 * tracked in mState. showView places the inflated marker and starts the inner ring animation. One
 * shared listener starts the next stage at each animation end: first the outer ring spin, then a
 * success or failure ending chosen by the flag from setResult, then hiding the marker and
 * notifying the optional external listener. A new showView is ignored until the sequence has
 * reached its last stage or has never started.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;

public class CameraFocusView extends FrameLayout {

	private ImageView mInnerIv;
	private ImageView mOuterIv;
	/**
	 * Stage: 0 idle, 1 inner ring running, 2 outer ring running, 3 ending running or finished.
	 */
	int mState = 0;
	private Context mContext;
	/**
	 * Read only when the outer ring finishes, so setResult must be called before then to change
	 * the ending.
	 */
	boolean isSucess = false;
	View mCameraView;
	private View view;
	Animation.AnimationListener mCallBack;
	public CameraFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		initView();
	}

	Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Each branch starts the next stage, and that stage sets the next state, so the chain
			// advances one step per animation end.
			if (mState == 1) {
				showOutAnim();
			} else if (mState == 2) {
				if (isSucess) {
					showSucEndAnim();
				} else {
					showFailEndAnim();
				}
			} else if (mState == 3) {
				// The marker stays gone until the next showView makes it visible again.
				mCameraView.setVisibility(View.GONE);
				if (mCallBack != null) {
					mCallBack.onAnimationEnd(animation);
				}
			}
		}
		
	};

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so addView gives it default FrameLayout params that showView
		// can cast and edit.
		view = inflater.inflate(R.layout.camera_focus_view, null);
		mCameraView = view.findViewById(R.id.camera_focus_view);
		mInnerIv = (ImageView) view.findViewById(R.id.camera_focus_inner);
		mOuterIv = (ImageView) view.findViewById(R.id.camera_focus_out);
		addView(view);
	}

	public void showView(int left, int top) {
		// Calls made during stages 1 and 2 are dropped; only an idle or finished marker restarts.
		if (mState == 3 || mState == 0) {
			mCameraView.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
			// Puts the marker's top-left 100 dp up and left of the point. The cast below requires
			// the layout's root to be a FrameLayout.
			params.leftMargin = left - DensityUtils.dpToPx(mContext,100);
			params.topMargin = top - DensityUtils.dpToPx(mContext,100);
			((FrameLayout) view).setLayoutParams(params);

			// The state is reset and old animations cleared so the sequence restarts cleanly from
			// the inner stage.
			mState = 0;
			mInnerIv.clearAnimation();
			mOuterIv.clearAnimation();
			mCameraView.clearAnimation();
			showInnerAnim();
		}
	}

	private void showInnerAnim() {
		mState = 1;
		mOuterIv.setVisibility(View.INVISIBLE);

		AnimationSet as1 = new AnimationSet(true);
		// Runs for 800 ms: the ring grows from 0 to 1.1 while fading in over 400 ms, shrinks to
		// 0.96 from 400 to 600 ms, then settles to 1.0 by 800 ms, all around the view centre.
		ScaleAnimation sa1 = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa1.setDuration(400);
		as1.addAnimation(sa1);
		AlphaAnimation aa1 = new AlphaAnimation(0.0f, 1.0f);
		aa1.setDuration(400);
		as1.addAnimation(aa1);

		ScaleAnimation sa2 = new ScaleAnimation(1.1f, 0.96f, 1.1f, 0.96f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa2.setDuration(200);
		sa2.setStartOffset(400);
		as1.addAnimation(sa2);
		ScaleAnimation sa3 = new ScaleAnimation(0.96f, 1.0f, 0.96f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa3.setDuration(200);
		sa3.setStartOffset(600);
		as1.addAnimation(sa3);

		as1.setAnimationListener(mAnimationListener);
		mInnerIv.startAnimation(as1);

	}

	final void showOutAnim() {
		mOuterIv.setVisibility(View.VISIBLE);
		AnimationSet as2 = new AnimationSet(true);
		AlphaAnimation aa1 = new AlphaAnimation(0.0f, 1.0f);
		aa1.setDuration(200);
		as2.addAnimation(aa1);
		// Fades in over 200 ms while turning 120 degrees over 1000 ms, so the set ends after one
		// second.
		RotateAnimation ra1 = new RotateAnimation(0.0f, 120.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra1.setDuration(1000);
		as2.addAnimation(ra1);
		as2.setAnimationListener(mAnimationListener);
		mOuterIv.startAnimation(as2);
		// Set after start; the end callback comes later, so the listener sees 2.
		mState = 2;
	}

	protected void showSucEndAnim() {
		// Drops to half opacity in 30 ms, then after a 230 ms offset doubles in size while fading
		// to 0 over 400 ms, ending at 630 ms.
		AnimationSet setDest = new AnimationSet(true);
		AlphaAnimation ap1 = new AlphaAnimation(1.0f, 0.5f);
		ap1.setDuration(30);
		setDest.addAnimation(ap1);
		ScaleAnimation sp1 = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sp1.setDuration(400);
		sp1.setStartOffset(230);
		setDest.addAnimation(sp1);
		AlphaAnimation ap2 = new AlphaAnimation(0.5f, 0.0f);
		ap2.setDuration(400);
		ap2.setStartOffset(230);
		setDest.addAnimation(ap2);
		setDest.setAnimationListener(mAnimationListener);
		mCameraView.startAnimation(setDest);
		mState = 3;
	}

	final void showFailEndAnim() {
		// The failure ending is a plain 200 ms fade with no scaling.
		AlphaAnimation aPlaAnimation = new AlphaAnimation(1.0f, 0.0f);
		aPlaAnimation.setDuration(200);
		aPlaAnimation.setAnimationListener(mAnimationListener);
		mCameraView.startAnimation(aPlaAnimation);
		mState = 3;
	}

	/**
	 * This listener gets only the final end callback, after the marker has been hidden.
	 */
	public void setAnimationListener(Animation.AnimationListener listener) {
		mCallBack = listener;
	}
	
	public void setResult(boolean result){
		isSucess = result;
	}
}

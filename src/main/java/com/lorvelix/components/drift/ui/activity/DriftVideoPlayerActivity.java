/*
 * Plays a drift video that comes either from a chat message or from a bottle, chosen by an intent
 * extra. Playback begins only after two events have both happened: the GL surface has been created
 * and the video file is on disk. Each event posts a message to mHandler, which sets a flag and
 * calls testPlayVideo. If the file is missing it is downloaded first, and the download callback
 * saves the file name before it posts its message. In bottle mode the like, report, reply and
 * avatar controls are shown, and every exit returns a result through finish().
 */
package com.lorvelix.components.drift.ui.activity;

import com.lorvelix.utils.Logger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.components.chance.ui.dialog.BottomTwoBtnVerDialog;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.db.entity.DriftMsg;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.network.http.data.DriftRequestData;
import com.lorvelix.components.drift.ui.view.DriftFavorLayout;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.network.http.ErrorMsg;
import com.lorvelix.network.http.HttpMsg;
import com.lorvelix.network.http.HttpReqCallback;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.MiddleLoadingView;
import com.lorvelix.ui.view.PopWindowUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.model.NetworkState;
import com.lorvelix.utils.SimpleGLVideoPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.wysaid.view.SimplePlayerGLSurfaceView;

import java.io.File;

/**
 * The HandlerLeak lint warning is suppressed because the anonymous Handler subclass holds a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class DriftVideoPlayerActivity extends QDActivity implements SurfaceHolder.Callback,View.OnClickListener {

	/**
	 * EXTRA_IS_FROM_CHAT decides which of the other two extras onCreate reads: the DriftMessage
	 * extra when it is true, the DriftBottle extra otherwise.
	 */
	public static final String EXTRA_DRIFT_BOTTLE = "extra.drift.video.bottle";
	public static final String EXTRA_IS_FROM_CHAT = "extra.drift.from.chat";
	public static final String EXTRA_DRIFT_MSG = "extra.drift.message";
	/**
	 * mPath is the thumbnail path. mfileName is the video path; it starts as the stored file name
	 * and a finished download replaces it.
	 */
	String mPath;
	String mfileName;
	DriftBottle mBottle;
	private DriftMessage mMsg;
	SurfaceHolder mSurfaceHolder;
	ImageView actionbar_back;
	ImageView mBgImage;
	/**
	 * Result returned by finish(). It always carries BOTTLE, which is null in chat mode, and it
	 * carries JUMP=1 only after a reply tap.
	 */
	Intent finishIntent;
	MiddleLoadingView mLoadingView;
	TextView mProgressText;
	private SimpleGLVideoPlayer mVideoPlayer;
	private Animation mScalePriseAnim;
	private SimplePlayerGLSurfaceView mSurfaceView;
	private DriftFavorLayout mFavorLayout;
	private View mInfoLayout;
	private View mReplyLayout;
	private View mPlayLayout;
	private View mAvatarLayout;
	private ImageView mAvatar;
	private TextView mTvName;
	private TextView mTvCity;
	TextView mBtnPrise;
	View mBtnReport;
	View mBtnReply;
	private boolean isFromChat;
	ImageView mPlayBtn;
	boolean isReadAndDestroy;
	public static final double POPUPWINDOW_WIDTH = 430.0;
	public PopWindowUtils popWindowUtils;
	public PopupWindow popupWindow;

	private static final int VIEW_IS_READY = 0;
	private static final int RES_IS_READY = 1;
	/**
	 * Playback needs both flags set. Because each message sets one flag and then calls
	 * testPlayVideo, it does not matter whether the surface or the file is ready first.
	 */
	int mCount = 0;
	boolean isViewReady = false;
	boolean isResReady = false;
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates the
	 * activity. Callbacks that post here therefore run their work on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The value 0 is VIEW_IS_READY, which surfaceCreated sends.
			case 0:
				isViewReady = true;
				testPlayVideo();
				
				break;
			case RES_IS_READY:
				isResReady = true;
				testPlayVideo();
				break;
			case 2:
				if (mCount < 3) {
					final String resPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "person3.jpg";
					Drawable drawable = Drawable.createFromPath(resPath);
					if (drawable != null)
						mBgImage.setImageDrawable(drawable);
					mCount++;
					mHandler.sendEmptyMessageDelayed(2, 2000);
				} else
					mHandler.sendEmptyMessage(0);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns at once until both flags are set. Then it hides the placeholder views, builds a new
	 * player bound to mSurfaceView and plays mfileName. Any exception is printed and swallowed, so
	 * a failed start leaves the screen without video. onResume also calls this method, so once
	 * both flags are set every resume builds a fresh player.
	 */
	public void testPlayVideo() {
		try {
			if (!isViewReady || !isResReady) {
				return;
			}
			mBgImage.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mProgressText.setVisibility(View.GONE);
			mVideoPlayer = new SimpleGLVideoPlayer(mSurfaceView, false, null, new com.lorvelix.utils.SimpleGLVideoPlayer.VideoEventListener() {

				@Override
				public void onReady() {
					Logger.log(TAG, "onReady");
					// While playing, the play button is hidden. When playback ends it is shown
					// again, and tapping it resumes through the click handler set in onCreate.
					mPlayBtn.setVisibility(View.GONE);
				}

				@Override
				public void onEnd() {
					Logger.log(TAG, "onEnd");
					mPlayBtn.setVisibility(View.VISIBLE);
				}

			});
			Logger.log(TAG, "mfileName:" + mfileName);
			mVideoPlayer.playPath(mfileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// Pauses the player when leaving the foreground. It stays null until testPlayVideo has
		// run.
		if (mVideoPlayer != null) {
			mVideoPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSurfaceView != null) {
			mSurfaceView.release();
			mSurfaceView.onPause();
		}
	}

	@Override
	protected void onResume() {
		if (mVideoPlayer != null) {
			mVideoPlayer.resume();
		}
		testPlayVideo();
		super.onResume();
	}

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.drift_video_player_layout);
		mTintManager.setStatusBarTintResource(com.lorvelix.components.drift.R.color.c0b0d1d);
		actionbar_back = (ImageView) findViewById(R.id.actionbar_back);
		actionbar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mSurfaceView = (SimplePlayerGLSurfaceView) findViewById(R.id.playerView);
		mSurfaceView.setZOrderOnTop(false);
		mSurfaceView.setFitFullView(true);
		mBgImage = (ImageView) findViewById(R.id.imageBg);
		mLoadingView = (MiddleLoadingView) findViewById(R.id.drift_bottle_video_loading);
		mProgressText = (TextView) findViewById(R.id.progress_txt);
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
		// If the extras are missing, mPath and mfileName stay null and the chat flag stays false.
		if (getIntent().getExtras() != null) {
			isReadAndDestroy = getIntent().getExtras().getBoolean("isReadAndDestroy");
			isFromChat = getIntent().getExtras().getBoolean(EXTRA_IS_FROM_CHAT);
			if (isFromChat) {
				Logger.log(TAG, "isFromChat");
				mMsg = (DriftMessage) getIntent().getExtras().getSerializable(EXTRA_DRIFT_MSG);
				if (mMsg != null) {
					mPath = mMsg.msg_thumb_filename;
					mfileName = mMsg.msg_video_filename;
				}

			} else {
				Logger.log(TAG, "isFromChat NO");
				mBottle = (DriftBottle) getIntent().getExtras().getSerializable(EXTRA_DRIFT_BOTTLE);
				if (mBottle != null) {
					mPath = mBottle.imagefilename;
					mfileName = mBottle.videofilename;
				}
			}
			Logger.log(TAG, "mPath:Thumb:" + mPath);
			Logger.log(TAG, "mfileName:" + mfileName);
		}
		finishIntent = new Intent();
		finishIntent.putExtra("BOTTLE", mBottle);
		// A file already on disk posts RES_IS_READY at once. Otherwise the loading views and
		// thumbnail stay up until the download callback posts the same message.
		if (DriftUtil.fileExists(mfileName)) {
			mLoadingView.setVisibility(View.GONE);
			mBgImage.setVisibility(View.GONE);
			mProgressText.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(RES_IS_READY);
		} else {
			mLoadingView.setVisibility(View.VISIBLE);
			mBgImage.setVisibility(View.VISIBLE);
			mProgressText.setVisibility(View.VISIBLE);
			// Thumbnail decoding returns null for an unreadable path, in which case the background
			// keeps its layout image.
			if (mPath != null) {
				Drawable drawable = Drawable.createFromPath(mPath);
				if (drawable != null)
					mBgImage.setImageDrawable(drawable);
			}
			if (isFromChat) {
				downLoadVideo(mMsg);
			} else {
				downLoadVideo(mBottle);
			}
		}

		popWindowUtils = new PopWindowUtils();

		mPlayBtn = (ImageView) findViewById(R.id.image_play);
		// Does nothing until a player exists. A visible button means playback is paused or ended,
		// so a tap hides it and resumes. Otherwise a tap shows it and pauses.
		mPlayBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mVideoPlayer != null) {
					if (mPlayBtn.getVisibility() == View.VISIBLE) {
						mPlayBtn.setVisibility(View.GONE);
						mVideoPlayer.resume();
					} else {
						mPlayBtn.setVisibility(View.VISIBLE);
						mVideoPlayer.pause();
					}
				}
			}
		});

		mFavorLayout = (DriftFavorLayout) findViewById(R.id.favor_drift);
		mBtnPrise = (TextView) findViewById(R.id.btn_drift_prise);
		mBtnReport = findViewById(R.id.btn_report_bottle);
		mInfoLayout = findViewById(R.id.layout_bottle_info);

		mReplyLayout = findViewById(R.id.layout_reply);
		mBtnReply = findViewById(R.id.btn_drift_reply);
		mBtnReply.setOnClickListener(this);
		mPlayLayout = findViewById(R.id.layout_play);
		// Chat mode hides the like, report, info, favor and reply views and removes padding.
		// Bottle mode fills in the owner's details and the like count.
		if (isFromChat) {
			//隐藏点赞和举报
			ViewVisibilityUtils.hide(mInfoLayout);
			ViewVisibilityUtils.hide(mBtnPrise);
			ViewVisibilityUtils.hide(mBtnReport);
			ViewVisibilityUtils.hide(mFavorLayout);
			ViewVisibilityUtils.hide(mReplyLayout);
			mPlayLayout.setPadding(0,0,0,0);
		} else {
			mBtnPrise.setText(mBottle.goodnum);
			mBtnPrise.setOnClickListener(this);
			mBtnReport.setOnClickListener(this);
			mAvatarLayout = findViewById(R.id.layout_avatar);
			mAvatarLayout.setOnClickListener(this);
			mAvatar = (ImageView) findViewById(R.id.avatar);
			mTvName = (TextView) findViewById(R.id.tv_name);
			mTvCity = (TextView) findViewById(R.id.tv_city);

			//设置昵称和地点
			mTvName.setText(mBottle.nickname);
			// The literal is a fallback label used when the bottle has no city.
			mTvCity.setText(TextUtils.isEmpty(mBottle.city) ? "伙星" : mBottle.city);
			ImageLoader.getInstance().displayImage(ImageUrlBuilder.build(mBottle.avatar, true, "avatar"), mAvatar);


			mInfoLayout.setVisibility(View.VISIBLE);
			mBtnPrise.setVisibility(View.VISIBLE);
			mBtnReport.setVisibility(View.VISIBLE);
			mFavorLayout.setVisibility(View.VISIBLE);
			ViewVisibilityUtils.show(mReplyLayout);
			// Converts 30dp to pixels for the screen density, for example about 90px at density
			// 3.0. The padding is applied to three sides and the bottom is left at 0.
			int padding = DensityUtils.dip2px(this, 30);
			mPlayLayout.setPadding(padding, padding, padding, 0);
		}
	}

	/**
	 * Requests the file by the sender's jid and md5 with the "_mp4" suffix. On finish it writes
	 * the file name onto the message and saves it through DriftMsgDAO, so a later open finds the
	 * file locally. It then updates mfileName and posts RES_IS_READY. A null result or a failure
	 * is only logged, and the loading view stays visible.
	 */
	private void downLoadVideo(DriftMessage msg) {
		Logger.log(TAG, "downLoadVideo");
		VideoEngine.getInstance().downloadBottleFile(msg, msg.msg_sender_jid, msg.msg_md5, "_mp4", new VideoEngine.DownloadStatusListener() {

			@Override
			public void onFinish(Object result, String fileName) {
				Logger.log(TAG, "onFinish fileName:" + fileName);
				if (result != null) {
					DriftMessage msg = (DriftMessage) result;
					msg.msg_video_filename = fileName;
					DriftMsgDAO.saveOrUpdate(msg);
					mfileName = fileName;
					mHandler.sendEmptyMessage(RES_IS_READY);
				}
			}

			@Override
			public void onFailed(Object result, String err) {
				Logger.log(TAG, "onFailed err:" + err);
			}
		});
	}

	/**
	 * Same flow as the message download, but it uses the bottle's jid and md5 and records the file
	 * through DriftEngine.saveVideoFile2Bottle. Posting through mHandler means playback starts on
	 * the handler's thread whatever thread runs this callback.
	 */
	private void downLoadVideo(DriftBottle bottle) {
		Logger.log(TAG, "downLoadVideo bottle");
		VideoEngine.getInstance().downloadBottleFile(bottle, bottle.jid, bottle.md5, "_mp4", new VideoEngine.DownloadStatusListener() {

			@Override
			public void onFinish(Object result, String fileName) {
				Logger.log(TAG, "onFinish fileName:" + fileName);
				if (result != null) {
					DriftBottle bottle = (DriftBottle) result;
					DriftEngine.getInstance().saveVideoFile2Bottle(bottle, fileName);
					mfileName = fileName;
					mHandler.sendEmptyMessage(RES_IS_READY);
				}
			}

			@Override
			public void onFailed(Object result, String err) {
				Logger.log(TAG, "onFailed err:" + err);
			}
		});
	}

	/* Initialization of the surface after the installation */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Marks the view as ready. surfaceChanged and surfaceDestroyed do no work.
		mHandler.sendEmptyMessage(VIEW_IS_READY);
	}

	/* Call when the change occurs to the surface (such as a change of format or size) */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/* Call immediately before the surface is destroyed */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_drift_prise:
				// The animation is built once and reused. It scales to 111% around the centre over
				// 50ms, then reverses once, so each tap runs 100ms and ends at normal size.
				if (mScalePriseAnim == null) {
					mScalePriseAnim = new ScaleAnimation(1, 1.11f, 1, 1.11f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					mScalePriseAnim.setRepeatMode(Animation.REVERSE);
					mScalePriseAnim.setRepeatCount(1);
					mScalePriseAnim.setDuration(50);
				}
				mBtnPrise.startAnimation(mScalePriseAnim);
				// Adds a floating favor icon and sends the like request for this bottle. The
				// callbacks are empty, so the outcome is never shown.
				mFavorLayout.addRandomFavor(true);
				DriftRequestData data = new DriftRequestData();
				data.good(mBottle.jid, mBottle.md5, new HttpReqCallback() {

					@Override
					public void success(HttpMsg result) {

					}

					@Override
					public void successInBackground(HttpMsg result) {

					}

					@Override
					public void fail(ErrorMsg err) {

					}
				});
				break;
			case R.id.btn_report_bottle:
				report();
				break;
			case R.id.btn_drift_reply:
				// Disables the button so repeated taps cannot open several screens. Bottle mode
				// opens ReplyChatActivity with action type 1 and the bottle. Both modes set JUMP=1
				// on the result and close.
				v.setEnabled(false);
				if (!isFromChat) {
					Intent intent = new Intent();
					intent.setClass(this, ReplyChatActivity.class);
					intent.putExtra("ACTION_TYPE_KEY", 1);
					intent.putExtra("EXTRA_BOTTLE", mBottle);
					startActivity(intent);
				}
				finishIntent.putExtra("JUMP", 1);
				finish();
				break;
		}
	}

	// 举报
	private void report() {
		// Without a network, only a toast is shown. Otherwise the report button stays disabled
		// while the dialog is open, and the dismiss listener re-enables it whichever button closed
		// the dialog.
		if(NetworkState.getInstance().isNetworkAvailable()){
			//点击举报按钮
			mBtnReport.setEnabled(false);
			BottomTwoBtnVerDialog dialog = new BottomTwoBtnVerDialog(this);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mBtnReport.setEnabled(true);
				}
			});
			dialog.setOnClickListener(new BottomTwoBtnVerDialog.OnClickListener() {
				@Override
				public void onGrayBtnClick(BottomTwoBtnVerDialog dialog) {
					dialog.dismiss();
				}
				@Override
				public void onYellowBtnClick(BottomTwoBtnVerDialog dialog) {
					// The yellow button sends a report keyed by the bottle's jid and md5, with
					// empty callbacks, then dismisses the dialog. The gray button only dismisses.
					DriftMsg msg = new DriftMsg();
					msg.bottleId = mBottle.jid;
					msg.md5 = mBottle.md5;
					new DriftRequestData().report(msg.bottleId, msg.md5, new HttpReqCallback() {

						@Override
						public void success(HttpMsg result) {
						}

						@Override
						public void successInBackground(HttpMsg result) {

						}

						@Override
						public void fail(ErrorMsg err) {
						}
					});
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		else {
			DriftUtil.showToast(this, com.lorvelix.components.drift.R.drawable.toast_err_icon, this.getString(com.lorvelix.components.drift.R.string.drift_home_network_error),this.getString(com.lorvelix.components.drift.R.string.drift_home_network_error_retry_later));
		}

	}

	@Override
	public void finish() {
		// The result is set before super.finish(), so every way out of the screen (back arrow,
		// reply or system back) hands finishIntent to the caller.
		setResult(RESULT_OK, finishIntent);
		super.finish();
	}
}

/*
 * Shows burn-after-reading snaps full screen, one after another. The intent extras give a snap id,
 * a chat type, a mode and, optionally, one message. On resumePlay, mode 5 loads the chat's
 * messages in a background task and steps through them, while mode 6 plays only the passed
 * message. preparePlay creates or reuses a SnapRecord holding the first-view time, sends a read
 * receipt on first view, and hands the local file to playMedia, which shows a video, GIF or
 * picture. A countdown animator and a delayed playEndRunnable share remainingTime and
 * totalKeepTime; when the runnable fires or the user taps, playNext advances or leaves for the
 * chat screen.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.components.common.utils.VideoPlayer;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.group.MessageManager;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.bean.SnapRecord;
import com.lorvelix.entity.SnapReadInfo;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.MessageFactory;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.qdapp.R;
import com.lorvelix.snap.SnapRecordManager;
import com.lorvelix.snap.SnapRecordMonitor;
import com.lorvelix.ui.adapter.SnapStatusAdapter;
import com.lorvelix.ui.view.RoundProgressBar;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.mediaDatachange;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.view.SimplePlayerGLSurfaceView;

public class SnapFinalActivity extends SnapBaseActivity implements
		View.OnClickListener, SimplePlayerGLSurfaceView.OnCreateCallback {

	static final String logTag = SnapFinalActivity.class.getSimpleName();
	static final String TAG = logTag;

	/**
	 * Playing is set once a snap or read-status view is on screen, PlayEnd by markPlayEnd, and
	 * NoPlay whenever playback is paused or advanced.
	 */
	public static enum PlayState { Playing, PlayEnd, NoPlay; }
	private PlayState playState = PlayState.NoPlay;

	private QdBaseMsg snapMsg;
	private String talkerNickname;
	private long msgRowId;
	/**
	 * Mode chosen by the caller: 6, the default, plays only snapMsg and then finishes; 5 loads the
	 * whole list; any other value goes straight to playNext.
	 */
	private byte snapState = 6;

	String snapId;
	/**
	 * Chat kind: 1 is a group chat whose snapId parses as a long group id, 6 uses drift-bottle
	 * receipts and read-status labels, and every other value is treated as a one-to-one chat keyed
	 * by the jid in snapId.
	 */
	int snapType = 0;

	private List<QdBaseMsg> messages = new ArrayList<QdBaseMsg>();
	/**
	 * Position in messages; playNext increments it before reading, so it only ever moves forward.
	 */
	private int messageIndex = 0;
	boolean isReady = false;
	boolean paused;
	/** True once the current snap is shown; a load timeout then does nothing. */
	boolean loaded;
	/** The snaps played to their end on this screen. */
	int playedCount;
	/** 图片库变化监听器 */
	private mediaDatachange mediaObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is kept in a field, presumably declared in SnapBaseActivity, before the
		// views are bound.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_snap_final, null);
		setContentView(rootView);

		// With no extras, snapState stays 6 and snapMsg stays null, so the first resumePlay goes
		// to playNext, which finishes at once.
		if (getIntent().getExtras() != null) {
			snapId = getIntent().getExtras().getString("extra.snap.id");
			talkerNickname = getIntent().getExtras().getString("extra.snap.talker.nickname");
			snapType = getIntent().getExtras().getInt("extra.snap.type", 0);
			snapState = getIntent().getExtras().getByte("extra.snap.state", (byte) 6);
			msgRowId = getIntent().getExtras().getLong("extra.snap.msgrid");
			snapMsg = (QdBaseMsg) getIntent().getExtras().getSerializable("extra.snap.msg");
		}

		bindViews();

		// 注册监听
		mediaObserver =  new mediaDatachange(this,handler);
		registerMediaObserver();
		Logger.log(logTag, "SnapFinalActivity onCreate ");
	}

	private void registerMediaObserver() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// Only the external images collection itself is watched, because notifyForDescendants is
		// false; onDestroy unregisters the same observer.
		getContentResolver().registerContentObserver(mImageUri, false, mediaObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// end() rather than cancel() jumps the bar to its final value before the animator is
		// dropped.
		if (countDownAnimator != null) {
			countDownAnimator.end();
			countDownAnimator = null;
		}
		System.gc();
		getContentResolver().unregisterContentObserver(mediaObserver);
		Logger.log(logTag, "SnapFinalActivity onDestroy ");
	}

	private View loadingView;
	private View progressBarLayout; // 播放和倒计时

	private View otherStatusLayout; // 阅读状态

	private ImageView quitButton;

	RoundProgressBar progressBar;
	TextView countDownText;

	private ListView otherStatusList;
	private SnapStatusAdapter statusAdapter;

	private TextView blankAlertText;

	private void bindViews() {

		ensurePlayerView();
		// The callback only reaches createOK, which just logs.
		if(playerView!=null) playerView.setOnCreateCallback(this);

		quitButton = (ImageView) findViewById(R.id.btn_tv_quit);
		// The quit button is hidden here and never shown again in this class, although onClick
		// still handles its id.
		quitButton.setVisibility(View.GONE);

		loadingView = findViewById(R.id.view_loading);
		loadingView.setVisibility(View.GONE);
		progressBar =  (RoundProgressBar) findViewById(R.id.roundProgressBar);
		// Reversed so that the ring drains as the countdown value falls from the remaining seconds
		// to zero.
		progressBar.setReverse(true);
		progressBarLayout = findViewById(R.id.progress_bar_layout);
		otherStatusLayout = findViewById(R.id.other_status_layout);
		otherStatusList = (ListView) findViewById(R.id.other_status_lv);
		countDownText = (TextView) findViewById(R.id.tv_count_down);

		blankAlertText = (TextView) findViewById(R.id.other_status_blank_alert);

	}

	@Override
	protected void ensurePlayerView(){
		super.ensurePlayerView();
		if(playerView == null){

			// Inflated only when the base class left playerView null, so the stub is inflated at
			// most once; the click listener makes a tap on the video skip to the next snap.
			playerView = (SimplePlayerGLSurfaceView) playerViewStub.inflate();
			playerView.setZOrderOnTop(false);
			playerView.setFitFullView(true);
			playerView.setOnClickListener(this);
		}
	}

	@Override
	protected void pausePlay() {
		// Pausing does not stop the snap's clock: on resume preparePlay recomputes the remaining
		// time from the stored start time, so the time spent paused is lost.
		paused = true;
		if (videoPlayer != null) {
			videoPlayer.onPause();
		}
		displayView.removeCallbacks(playEndRunnable);
		if (countDownAnimator != null) {
			countDownAnimator.cancel();
		}
		playState = PlayState.NoPlay;
	}

	@Override
	public void resumePlay() {
		paused = false;
		if (videoPlayer != null) {
			videoPlayer.onResume();
		}

		// 获取消息
		if (snapState == 5) {
			new LoadMessagesTask().execute();
		} else if (snapState == 6) {
			// snapMsg is cleared by markPlayEnd, so a resume after the snap ended goes to playNext
			// and closes the screen instead of replaying it.
			if (snapMsg != null) {
				preparePlay(snapMsg);
			} else {
				playNext();
			}
		} else {
			playNext();
		}
	}

	final void playNext() {
		Logger.debug(logTag, "next");

		displayView.removeCallbacks(playEndRunnable);
		playState = PlayState.NoPlay;

		if (videoPlayer != null) {
			videoPlayer.stop();
		}

		// Single-message mode has nothing to advance to, so the viewer closes.
		if (snapState == 6) {
			finish();
			overridePendingTransition(R.anim.zoomout, R.anim.zoominto);
		} else {
			messageIndex++;
			if (messages.size() > messageIndex) {
				if (countDownAnimator != null) {
					// The old countdown is ended before the next snap starts; startCountDown would
					// cancel it anyway.
					countDownAnimator.end();
				}
				preparePlay(messages.get(messageIndex));
			} else {
				if (snapType == 1)  {
					// group snap
					Intent intent  = new Intent(this, GroupMessageActivity.class);
					// Throws NumberFormatException if a group snapId is not numeric.
					intent.putExtra("gid", Long.parseLong(snapId));
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.zoomout, R.anim.zoominto);
				} else {
					// For drift-bottle snaps (type 6) no chat screen is started and no finish() is
					// called here.
					if (snapType != 6) {
						Intent intent = new Intent(this, SingleMessageActivity.class);
						intent.putExtra("jid", snapId);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.zoomout, R.anim.zoominto);
					}
				}
			}
		}
	}

	/**
	 * Maps a message type to the branch used in playMedia: 1 is video, 2 is GIF and 0 is a still
	 * picture. For example, 1029 gives 2, and an unlisted type such as 23 falls through to 0.
	 */
	private byte toMediaType(int msgtype) {
		byte mediaType = 0;
		switch (msgtype) {
			case 22:
			case 1024:
			case 10000022:
				mediaType = 1;
				break;
			case 27:
			case 1029:
			case 10000027:
				mediaType = 2;
				break;
			default:
				mediaType = 0;
		}
		return mediaType;
	}

	String mediaPath;
	QdBaseMsg currentMsg;
	private void preparePlay(QdBaseMsg msg) {
		Logger.debug(logTag, "preparePlay snapshot");
		currentMsg = msg;
		loaded = false;
		// If the content does not parse, json is null and nothing is shown or advanced for this
		// message.
		JSONObject json = JsonUtil.parseObject(msg.content);
		// snap 文件消息
		boolean isAudienceFile = ExtraUtil.isAudienceFile(msg.reserve);
		// snapRead is true only for group messages whose gstat is 1, the same flag
		// showSelfSnapStatus treats as a masked group snap; it suppresses the normal read receipt.
		byte mediaType = toMediaType(msg.msgtype);
		boolean snapRead = false;
		if (msg instanceof QdGroupMsg) {
			snapRead = ((QdGroupMsg) msg).gstat == 1;
		}
		if (json != null) {
			String url = json.optString("url");
			if (TextUtils.isEmpty(url)) {
				playNext();
			}  else {
				// Incoming messages with stat 8 are being opened for the first time, unless a
				// record already exists from an earlier visit, for example before a pause.
				if (msg.direct == 1 && msg.stat == 8) {
					// 阅后即焚消息
					SnapRecord record = SnapRecordManager.getInstance().getRecord(msg.msg_uuid);
					if (record == null) {
						/// 生成snap 记录
						record = new SnapRecord();
						record.keep_time = ExtraUtil.getKeepTime(msg.reserve);
						record.uuid = msg.msg_uuid;
						int type = 0;
						// Record type is 1 for 1023, 1024 and 1029, 6 for 10000021, 10000022 and
						// 10000027, and 0 for any other type.
						if (msg.msgtype != 1023
								&& msg.msgtype != 1024
								&& msg.msgtype != 1029) {
							if (msg.msgtype == 10000021
									|| msg.msgtype == 10000027
									|| msg.msgtype == 10000022) {
								type = 6;
							}
						} else {
							type = 1;
						}
						record.type = type;
						// The start time is in whole seconds; every later remaining-time
						// calculation subtracts from it.
						record.start_time = System.currentTimeMillis() / 1000L;
						record.mrid = msg.rowid;
						SnapRecordManager.getInstance().insert(record);
						SnapRecordMonitor.getInstance().refresh();
						totalKeepTime = (int) record.keep_time;
						remainingTime = (int) record.keep_time;
						// The status update is sent with record.rowid after insert, so the insert
						// has to come first.
						StoryShareTask.getInstance().updateStatus(record.type, 4, msg.msg_uuid, record.rowid);

						// 发送回执
						Long talkerUid = null;
						if (snapType == 1) {
							// Only group chats pass a talker id; for other chats the receipt gets
							// 0.
							talkerUid = Long.parseLong(snapId);
						}
						if (snapType == 6) {
							// 漂流瓶的receipt消息
							JSONObject con = new JSONObject();
							try {
								con.put("uuid", msg.msg_uuid);
								con.put("status", 0);
								con.put("type", 2);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							String reserve = null;
							if (msg instanceof DriftMessage) {
								reserve = DriftMsgEngine.makeReceiptExtra((DriftMessage) msg);
							}
							Logger.debug("WLTest", "reserve >> " + reserve);
							ReceiptMsg rec = new ReceiptMsg();
							rec._content = con.toString();
							rec._reserve = reserve;
							rec._jid = msg.jid;
							rec._uuid = msg.msg_uuid;
							rec._msgtype = 10002003;
							// This cast assumes every message seen with snapType 6 is a
							// DriftMessage, although reserve above is only built after an
							// instanceof check.
							DriftMsgEngine.getInstance().sendReceiptMsg(rec, ((DriftMessage) msg).bottle_md5);
						} else {
							if (!snapRead) {
								QdOneMsg mres = MessageFactory.createMessage(msg.msg_uuid, msg.jid, null,
										talkerUid == null ? 0 : talkerUid, 2);
								ReceiptMsg oneMsg = new ReceiptMsg();
								oneMsg._content = mres.content;
								oneMsg._reserve = mres.reserve;
								oneMsg._jid = mres.jid;
								oneMsg._uuid = mres.msg_uuid;
								oneMsg._msgtype = mres.msgtype;
								MessageManager.getInstance().sendReceipt(oneMsg);
							}
						}

						String filePath = snapFilePath(url, isAudienceFile);
						playMedia(mediaType,filePath);
					} else {
						// 已有记录，计算剩余时间
						long currentTime = System.currentTimeMillis() / 1000L;
						// Remaining seconds are the keep time minus the seconds since the first
						// view. For example, keep_time 10 with start_time 4 s ago gives 6: the bar
						// has a maximum of 10 and starts at 6.
						int lastTime = (int) (record.keep_time - (currentTime - record.start_time));
						if (lastTime > 0) {
							totalKeepTime = (int) record.keep_time;
							remainingTime = lastTime;
							String filePath = snapFilePath(url, isAudienceFile);
							playMedia(mediaType,filePath);
						} else {
							// 时间到
							playNext();
						}
					}
				} else if (msg.direct == 1 && msg.stat == 4) {
					SnapRecord record = SnapRecordManager.getInstance().getRecord(msg.msg_uuid);
					if (record != null) {
						long currentTime = System.currentTimeMillis() / 1000L;
						int lastTime = (int) (record.keep_time - (currentTime - record.start_time));
						if (lastTime > 0) {
							totalKeepTime = (int) record.keep_time;
							remainingTime = lastTime;
							String filePath = snapFilePath(url, isAudienceFile);
							playMedia(mediaType,filePath);
						} else {
							// 时间到
							playNext();
						}
					} else {
						playNext();
					}
				} else if (msg.direct == 0) {
					// 显示阅读状态
					showSelfSnapStatus(msg);
				}
			}
		}
	}

	/**
	 * The local file of a snap whose stored key is url: kept with the snapshots when it went to an
	 * audience, else with the chat's files.
	 */
	private String snapFilePath(String url, boolean isAudienceFile) {
		String filename = new File(url).getName();
		return isAudienceFile ? StoryShareTask.getInstance().getFileUriInDir(snapType, snapId, filename)
				: StoryShareTask.getInstance().getFileUri(snapType, snapId, filename);
	}

	private void playMedia(byte mediaType,String filePath )
	{
		// 判断消息类型
		Logger.debug(logTag, "realPlay");
		// The previous snap's content is cleared before every attempt, including those that end in
		// playNext.
		clearDisplay();
		if (!TextUtils.isEmpty(filePath)) {
			if (mediaType == 1){
				mediaPath = filePath;
				// filePath must be an absolute file: URI string, or URI.create and the File(URI)
				// constructor throw, and nothing here catches that.
				URI uri = URI.create(filePath);
				File videoFile = new File(uri);
				if (videoFile != null && videoFile.exists()) {
					showPlayerView(true, false);
					Logger.debug(logTag, "playVideo: exists - " + filePath);
					try {

						// A new VideoPlayer is made for each video; the countdown is started only
						// once its onPrepared callback runs.
						videoPlayer = new VideoPlayer(playerView, true, videoPlayListener);
						videoPlayer.startPlaying(filePath);
						Logger.debug("WLTest", "video startPlaying...");
					} catch (Exception e) {
						playNext();
					}
				} else {
					// 文件不存在。播放下一条
					Logger.debug(logTag, "file NOT exists()");
					playNext();
				}

			}else if(mediaType == 2){
				Logger.debug("WLTest","file :"+filePath+" display !~");
				URI uri = URI.create(filePath);
				File videoFile = new File(uri);
				if (videoFile != null && videoFile.exists()) {
					showGif(filePath);
				}  else {
					// 文件不存在。播放下一条
					Logger.debug(logTag, "file NOT exists()");
					playNext();
				}
			}else{
				URI uri = URI.create(filePath);
				File videoFile = new File(uri);
				if (videoFile != null && videoFile.exists()) {
					showPicture(filePath);
				}  else {
					// 文件不存在。播放下一条
					Logger.debug(logTag, "file NOT exists()");
					playNext();
				}
			}
		} else{
			playNext();
		}
	}
	private VideoPlayer.OnVideoPlayListener videoPlayListener = new VideoPlayer.OnVideoPlayListener() {
		@Override
		public void onReady() {
		}

		@Override
		public void onPrepared() {
			onVideoStarted();
		}

		@Override
		public void onEnd() {
		}

		@Override
		public void onFailed() {
			Logger.debug(logTag, "video player fail");
			playNext();
		}
	};
	final void onVideoReady() {
		onVideoStarted();
	}

	final void onVideoEnd() {
		markPlayEnd();
	}

	/**
	 * The snap could not be shown (10 timed out, 11 the video failed): the next one is played.
	 */
	final void onLoadFailed(int code) {
		Logger.debug(logTag, "load failed: " + code);
		hideView(loadingView);
		playNext();
	}

	final void onVideoStarted() {
		Logger.debug(logTag, "onVideoPlayStarted");
		loaded = true;
		playState = PlayState.Playing;
		prepareDisplay();
		hideView(loadingView);

		startCountDown(remainingTime, totalKeepTime);
		// The end runnable is posted on playerView, while pausePlay and playNext remove it from
		// displayView.
		playerView.postDelayed(playEndRunnable, remainingTime * 1000);
	}

	private void showPicture(String filePath) {
		Logger.debug(logTag, "onPicPlayStarted");
		loaded = true;
		playState = PlayState.Playing;
		prepareDisplay();
		hideView(loadingView);

		// On OutOfMemoryError the display is cleared and the picture is tried once more; a second
		// error is not caught.
		try {
			displayPicture(filePath);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			clearDisplay();
			System.gc();
			displayPicture(filePath);
		}

		startCountDown(remainingTime, totalKeepTime);
		displayView.postDelayed(playEndRunnable, remainingTime * 1000);
	}

	private void showGif(String filePath) {
		Logger.debug(logTag, "onGifPlayStarted");
		loaded = true;
		playState = PlayState.Playing;
		prepareDisplay();
		hideView(loadingView);

		displayGif(filePath);

		startCountDown(remainingTime, totalKeepTime);
		displayView.postDelayed(playEndRunnable, remainingTime * 1000);
	}

	private void showSelfSnapStatus(QdBaseMsg msg) {
		Logger.debug(logTag, "onDisplaySelfSnap");
		// No countdown or end runnable is started here, so this view stays until the user leaves
		// or taps.
		playState = PlayState.Playing;

		// 显示阅读状态
		boolean isGroupSnap = false;
		if (msg instanceof QdGroupMsg) {
			isGroupSnap = ((QdGroupMsg) msg).gstat == 1;
		}
		// The list is built from both the users who have read the snap and the snap's recipients,
		// and an empty result selects one of the three blank texts.
		List<SnapReadInfo> readInfoList = ExtraUtil.getSnapReadInfos(msg.msg_readed_users, msg.msg_snap_users);
		if (readInfoList.size() > 0) {
			statusAdapter = new SnapStatusAdapter(this, readInfoList);
			if (snapType == 6) {
				statusAdapter.setTargetUser(snapId, talkerNickname);
			}
			otherStatusList.setAdapter(statusAdapter);
			otherStatusList.setVisibility(View.VISIBLE);
			blankAlertText.setVisibility(View.GONE);
		} else {
			otherStatusList.setVisibility(View.GONE);
			if (snapType == 1) {
				// The first text says readers can't be known in a masked group chat, the second
				// that nobody has viewed it yet; for one-to-one chats the text says the other
				// person hasn't viewed it.
				if (isGroupSnap) {
					blankAlertText.setText("蒙面聊时无法知道谁看过");
				} else {
					blankAlertText.setText("暂时还没有人看过");
				}
			} else {
				blankAlertText.setText("对方还没看过");
			}
			blankAlertText.setVisibility(View.VISIBLE);
		}

		prepareDisplay();
		hideView(loadingView);
		hideView(progressBarLayout);
		showPlayerView(false, false);

		findViewById(R.id.top_shader).setVisibility(View.GONE);
		displayView.setBackgroundResource(R.drawable.chat_bg_default);
		showView(otherStatusLayout);
	}


	ValueAnimator countDownAnimator;
	private int totalKeepTime = 0;
	private int remainingTime = 0;

    @Override
    public void createOK() {
        Logger.debug("WLTest","gl surface view create ok.");
    }

    private class LoadMessagesTask extends AsyncTask<String, Object, Object> {
		@Override
		protected Object doInBackground(String... params) {
			return loadMessages(params);
		}

		/**
		 * Both queries' results are reversed before use, so the first element played is the last
		 * one returned by the DAO.
		 */
		protected Object loadMessages(String... params) {
			// Runs on a background thread and builds a new list; the shared list and the index are
			// replaced only afterwards, on the main thread.
			List<QdBaseMsg> loadedMessages = new ArrayList<QdBaseMsg>();
			if (snapType == 1)  {
				// group snap
				List<QdGroupMsg> raws = QdGroupMsgDAO.queryLoadedMsg(Long.parseLong(snapId));
				Collections.reverse(raws);
				loadedMessages.addAll(raws);
			} else {
				List<QdOneMsg> raws = QdOneMsgDAO.queryLoadedMsg(snapId);
				Collections.reverse(raws);
				loadedMessages.addAll(raws);
			}

			return loadedMessages;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Assigned only here on the main thread; the same list is then read by playNext.
			messages = (List<QdBaseMsg>) result;
			messageIndex = 0;
			// With an empty list, playNext moves the index to 1 and so goes straight to the chat
			// screen.
			if (messages.size() > 0 && messageIndex < messages.size()) {
				preparePlay(messages.get(messageIndex));
			} else {
				playNext();
			}
		}
	}

	private Runnable playEndRunnable = new Runnable() {
		@Override
		public void run() {
			// Counts the snap as played and clears snapMsg before advancing, so a later resume
			// does not replay it.
			markPlayEnd();
			playNext();
		};
	};

	final void markPlayEnd() {
		playState = PlayState.PlayEnd;
		playedCount++;
		snapMsg = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_tv_quit:
				finish();
				break;
			case R.id.view_play_pic:
			case R.id.view_play_video:
			case R.id.view_play_gif:
			case R.id.iv_first_frame:
				// A tap on any display view skips the rest of the current snap's time; its record
				// keeps the original start time.
				playNext();
				break;
			default:
				break;
		}
	}

	private Handler handler = new SnapFinalHandler(this);

	/**
	 * The animator counts in units of 1/progressScale seconds; at 1 each progress step is one
	 * second.
	 */
	int progressScale = 1;
	private int maxSeconds = 60;
	/** 倒计时 */
	private void startCountDown(int keepTime, int totalTime) {
		if (countDownAnimator != null) {
			countDownAnimator.cancel();
		}

		// The bar's maximum is the full keep time, while the animation starts at the remaining
		// time, so a resumed snap starts with the ring partly empty.
		maxSeconds = totalTime;
		int maxProgress = maxSeconds * progressScale;
		progressBar.setMax(maxProgress);

		// For example, keepTime 6 and totalTime 10 run from 6 to 0 over 6000 ms on a bar of
		// maximum 10.
		countDownAnimator = ValueAnimator.ofInt(progressScale * keepTime, 0);
		countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int animatedValue = (Integer)animation.getAnimatedValue();
				progressBar.setProgress(animatedValue);
				// The text shows the value plus one, so with 6 seconds left it reads 7 at first
				// and 1 when the value reaches 0.
				countDownText.setText(String.valueOf((animatedValue / progressScale) + 1));
			}
		});
		countDownAnimator.setDuration(keepTime * 1000);
		countDownAnimator.setInterpolator(new LinearInterpolator());
		countDownAnimator.start();
	}

}

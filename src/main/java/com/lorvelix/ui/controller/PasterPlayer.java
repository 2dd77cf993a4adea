/*
 * Drives preview and export of one video on a GL surface, with a filter chosen by name, optional
 * background music and an audio effect type. Loading goes through the GL view with one of two
 * listener sets, picked by effectEnabled and muted. On the plain path, the prepared callback
 * stores the MediaPlayer and prepares the music, and onMainPlayerPrepared then seeks back to the
 * saved position. play and pause keep the video and music players in step and report to a
 * PasterPlayerListener, and onPause releases both players. Saving pauses playback, runs the audio
 * effect or the music mix, then generateVideo re-encodes with overlays and filter when needed and
 * resumes playback.
 */
package com.lorvelix.ui.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.wysaid.nativePort.CGEALPlayerHelper;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGEVideoUtils;
import org.wysaid.view.ALPlayerGLSurfaceView;

import com.lorvelix.model.FilterManager;
import com.lorvelix.ui.tools.FpsRecorder;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.bitmap.AvatarLoader;

public class PasterPlayer implements FilterController {
    /**
     * Values of playState: play sets STATE_PLAYING and pause sets STATE_PAUSED.
     */
    public static byte STATE_PAUSED = 2;
    public static byte STATE_PLAYING = 1;
    ALPlayerGLSurfaceView glView;
    String backMusicPath;
    MediaPlayer backMusicPlayer;
    String filterName;
    private ArrayList<String> filterNames;
    PasterPlayerListener listener;
    /**
     * Set by the prepared and completion callbacks and cleared to null in onPause; play, pause,
     * seekTo and the position getters return early or return defaults while it is null.
     */
    MediaPlayer player;
    CGEALPlayerHelper playerHelper;
    private String videoPath;
    /**
     * muted covers the whole preview, while videoMuted covers only the video's own track; both
     * feed the mute decision at export.
     */
    boolean muted;
    boolean videoMuted;
    boolean autoLoop = true;
    /**
     * playing guards play against a double start and pause against an idle player; prepared
     * decides whether setFilter applies its filter at once.
     */
    boolean playing;
    boolean prepared;
    boolean playEnabled = true;
    /**
     * 0 means no audio effect; applyAudioEffect runs the effect only for a nonzero value with
     * sound on.
     */
    int audioEffectType = 0;
    private boolean effectEnabled;
    private boolean started;
    private byte playState;
    /**
     * Captured in onPause, and sought to by onMainPlayerPrepared after the next prepare, so
     * playback resumes where it left off.
     */
    private int savedPosition;
    /**
     * While true, play returns without starting; it is written only through setProcessing, which
     * inverts its argument.
     */
    private boolean processing;
    private boolean muteOutput = false;
    /**
     * When false, a successful export leaves playback paused.
     */
    private boolean autoResume = true;
    private boolean forceExport = false;
    private ProcessingCallback callback;

    @Override
    public void onResult(int action, String path, int extra) {
        // Only action 2 is handled: path is taken as a filter name, stored and applied at once.
        if (action == 2) {
            filterName = path;
            String config = FilterManager.getInstance().getFilterParam(path);
            glView.setFilterWithConfig(config);
        }
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        // Changing the loop flag also starts playback when idle; play itself still returns early
        // with no player or while processing.
        if (!playing) {
            play();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getPosition() {
        if (player != null) return player.getCurrentPosition();
        return 0;
    }

    public int getDuration() {
        if (player != null) return player.getDuration();
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
        // When muted is set, nothing changes audibly. Otherwise the effect path works through
        // background tasks, and the plain path sets the MediaPlayer volume to 0 to mute and to 1
        // to restore.
        if (!muted) {
            if (this.videoMuted) {
                if (effectEnabled) {
                    new MuteEffectTask(this).start();
                } else {
                    player.setVolume(0.0f, 0.0f);
                }
            } else if (effectEnabled) {
                new RestartPlaybackTask(this).start();
            } else {
                player.setVolume(1.0f, 1.0f);
            }
        }
    }

    public void setListener(PasterPlayerListener listener) {
        this.listener = listener;
    }

    public void setProcessing(boolean processing) {
        // Stored inverted: setProcessing(false) blocks play and setProcessing(true) unblocks it,
        // as exportVideo and generateVideo use it around an export.
        this.processing = !processing;
    }

    public void pause() {
        if (player == null || !playing) return;
        playState = STATE_PAUSED;
        // playState is set before the check below; when the helper has a player, a
        // PausePlaybackTask is also started.
        if (playerHelper != null && playerHelper.getPlayer() != null) {
            new PausePlaybackTask(this).start();
        }
        if (player != null && playState == STATE_PAUSED) {
            player.pause();
            if (backMusicPlayer != null) {
                Logger.debug("VideoController", "backMusic-->pause");
                backMusicPlayer.pause();
            }
        }
        // prepared is cleared as well, so setFilter only stores the name until prepared is set
        // again.
        prepared = false;
        playing = false;
        if (listener != null) {
            // Listener exceptions are printed and swallowed, so a failing listener does not abort
            // the pause.
            try {
                listener.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return player;
    }

    public int getTotalDuration() {
        if (player != null) return player.getDuration();
        // Returns -1 rather than the 0 that getDuration gives when there is no player.
        return -1;
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    public void play() {
        // Does nothing while processing, before a player exists, or when already playing.
        if (processing || player == null || playing) return;
        if (effectEnabled) {
            startEffectPlayback();
        } else {
            startPlainPlayback();
        }
        playState = STATE_PLAYING;
        Logger.debug("VideoController", "startPlay");
        // Music that is already playing restarts from 0; music that is not playing is started. It
        // loops by itself through the setLooping call in prepareBackMusic.
        if (backMusicPlayer != null) {
            if (backMusicPlayer.isPlaying()) {
                backMusicPlayer.seekTo(0);
                Logger.debug("VideoController", "startPlay--backMusic--seek");
            } else {
                backMusicPlayer.start();
                Logger.debug("VideoController", "startPlay--backMusic--start");
            }
        }
        started = true;
        // playing was false on entry, so onPlay fires once per start; playing is set only after
        // the listener returns.
        if (!playing && listener != null) {
            try {
                listener.onPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        playing = true;
    }

    public void setBackMusicPath(String backMusicPath) {
        this.backMusicPath = backMusicPath.replace("file://", "");
    }

    public void setEffectEnabled(boolean effectEnabled) {
        this.effectEnabled = effectEnabled;
    }

    public void setAudioEffectType(int audioEffectType) {
        // Ignored unless effectEnabled. An unchanged type returns early, and while videoMuted the
        // new type is stored without starting ApplyAudioEffectTask.
        if (effectEnabled) {
            if (audioEffectType == this.audioEffectType) return;
            this.audioEffectType = audioEffectType;
            if (!videoMuted) {
                new ApplyAudioEffectTask(this).start();
            }
        }
    }

    @Override
    public void applyFilter() {
        glView.onResume();
        glView.setOnCreateCallback(new SurfaceCreatedListener(this));
    }

    final void loadVideo() {
        if (effectEnabled && !muted) {
            loadEffectVideo();
        } else {
            loadPlainVideo();
        }
    }

    private void startEffectPlayback() {
        // Only the first start after loading starts the helper task and the MediaPlayer directly;
        // later starts go through a ReleaseTask, and onPause resets started.
        if (started) {
            new ReleaseTask(this).start();
        } else {
            if (!videoMuted && playerHelper != null) {
                new StartPlaybackTask(this).start();
            }
            player.start();
        }
    }

    private void startPlainPlayback() {
        player.start();
    }

    private void loadEffectVideo() {
        Logger.debug("VideoController", "setEffectUri");
        glView.setVideoUri(videoPath, audioEffectType, false, new PlayerPreparedListener(this), new AudioPlayerInitListener(this), new EffectPlayerListener(this));
    }

    private void loadPlainVideo() {
        glView.setVideoUri(Uri.parse("file://" + videoPath), new PlainPreparedListener(this), new PlainPlayerListener(this));
    }

    final void prepareBackMusic() {
        // On success, calling onMainPlayerPrepared is left to BackMusicPreparedListener. With no
        // path, or after a setup failure releases the music player, it is called directly here.
        if (!TextUtils.isEmpty(backMusicPath)) {
            backMusicPlayer = new MediaPlayer();
            try {
                backMusicPlayer.setDataSource(backMusicPath);
                backMusicPlayer.setLooping(true);
                backMusicPlayer.setOnPreparedListener(new BackMusicPreparedListener(this));
                backMusicPlayer.setOnSeekCompleteListener(new VolumeRestoreListener(this));
                backMusicPlayer.prepare();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                backMusicPlayer.release();
                backMusicPlayer = null;
                onMainPlayerPrepared();
                return;
            }
        }
        onMainPlayerPrepared();
    }

    final void onMainPlayerPrepared() {
        // Seeks to the position saved by the last onPause, which is 0 before any pause, and
        // attaches the info and seek-complete listeners; player must be non-null here.
        seekTo(savedPosition);
        player.setOnInfoListener(new RenderStartListener(this));
        player.setOnSeekCompleteListener(new SeekDoneListener(this));
    }

    @Override
    public void onPause() {
        // The average FPS is logged only once, guarded by FpsRecorder's reported flag.
        if (!FpsRecorder.getInstance().isReported()) {
            Log.i("FPS_average", glView.getAverageFPS() + "");
            FpsRecorder.getInstance().markReported();
        }

        if (player != null) {
            // The position is saved before the player reference is dropped, so the next prepare
            // can seek back to it.
            savedPosition = player.getCurrentPosition();
        }
        prepared = false;
        player = null;
        playerHelper = null;
        if (backMusicPlayer != null) {
            backMusicPlayer.stop();
            backMusicPlayer.release();
            backMusicPlayer = null;
        }
        glView.e();
        glView.onPause();
        playing = false;
        if (listener != null) {
            try {
                listener.onPause();
                listener.onRelease();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reset so that the next play after reloading takes the first-start route in
        // startEffectPlayback.
        started = false;
        Log.i("VideoController", "release");
    }

    @Override
    public void loadImage(String path) {
        videoPath = path;
    }

    @Override
    public View createView(Context context) {
        // The GL view is created once and reused by later calls.
        if (this.glView == null) {
            this.glView = new ALPlayerGLSurfaceView(context, null);
            this.glView.setZOrderOnTop(false);
            this.glView.setFitFullView(true);
        }
        return this.glView;
    }

    @Override
    public void switchFilter(boolean next) {
        // With no current filter, the first loaded name is taken whichever direction is asked;
        // loadFilters must have run first, and an empty list throws.
        if (filterName == null) {
            filterName = filterNames.get(0);
        } else if (next) {
            filterName = FilterManager.getInstance().getNextFilter(filterNames, filterName);
        } else {
            filterName = FilterManager.getInstance().getPreviousFilter(filterNames, filterName);
        }
        String config = FilterManager.getInstance().getFilterParam(filterName);

        glView.setFilterWithConfig(config);
    }

    @Override
    public void loadFilters() {
        ArrayList<String> filters = FilterManager.getInstance().getFilterNames();
        filterNames = filters;
    }

    @Override
    public void releaseImage() {
    }

    @Override
    public String getCurrentFilter() {
        return filterName;
    }

    public void setCallback(ProcessingCallback callback) {
        this.callback = callback;
    }

    private void exportVideo(View view, ResultCallback callback, FilterController.ProgressCallback progressCallback) {

        // Pauses, then blocks play through setProcessing(false) before the audio work;
        // EffectResultCallback receives the view and both callbacks.
        pause();
        setProcessing(false);
        Logger.debug("generalFile", System.currentTimeMillis() + "");
        applyAudioEffect(new EffectResultCallback(this, view, callback, progressCallback));
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    /**
     * The createBitmapIfNulllll flag chooses a fresh UUID-named .mp4 under the video directory and
     * guarantees an overlay, using a blank 720x1280 bitmap if the view gave none. Without the
     * flag, the output is videoPath with "_out" before ".dat", so a .dat input is required.
     */
    void generateVideo(String videoPath, View view, boolean createBitmapIfNulllll, ResultCallback callback, ProgressCallback progressCallback) {
        if (this.callback != null) {
            this.callback.onStart();
        }
        Bitmap bmp = null;
        if (view != null) {
            bmp = AvatarLoader.captureView(view);
        }
        String outFile;
        if (createBitmapIfNulllll) {
            outFile = FileUtils.getVideoDir() + UUID.randomUUID().toString() + ".mp4";
            if (bmp == null) bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_4444);
            bmp = AvatarLoader.prepareOverlay(bmp);
        } else {
            outFile = withSuffix(videoPath, "_out");
        }

        try {
            List<PasterItem> clips = null;
            if (this.callback != null)
                clips = this.callback.getClips();
            // Re-encode only when an overlay, filter or muted track has to be baked in.
            if (forceExport || clips != null || bmp != null || !TextUtils.isEmpty(filterName) || ((videoMuted || muted) && TextUtils.isEmpty(backMusicPath))) {
                CGEVideoUtils cgeVideoUtils = new CGEVideoUtils();
                cgeVideoUtils.init(outFile, videoPath, 2250000, 30, 30, true, 1, false);
                cgeVideoUtils.setFilter(TextUtils.isEmpty(filterName) ? null : FilterManager.getInstance().getFilterParam(filterName), 1.0f);
                // The mute rule matches the condition above: videoMuted with no music path gives a
                // silent output, while a music path leaves the sound on unless muteOutput is set.
                cgeVideoUtils.setMute(muteOutput || (videoMuted || muted) && TextUtils.isEmpty(backMusicPath));
                cgeVideoUtils.addBlender(bmp, CGENativeLibrary.TextureBlendMode.CGE_BLEND_ADDREV, 1.0f);
                // The overlay is recycled once it has been handed to the encoder, so bmp must not
                // be used after this.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                if (clips != null && clips.size() > 0) {
                    // Each clip becomes a timed action from startTime to startTime + duration
                    // (start 1000 with duration 2000 gives 1000 to 3000), after which its bitmap
                    // is recycled and cleared.
                    for (int i = 0; i < clips.size(); i++) {
                        PasterItem o = clips.get(i);
                        Logger.debug("jjjjj", "start:" + o.startTime + "LLLLL" + o.duration);
                        cgeVideoUtils.addAction(o.bitmap, 1.0f, o.startTime, o.startTime + o.duration, 300L);
                        if (o.bitmap != null && !o.bitmap.isRecycled()) {
                            o.bitmap.recycle();
                            o.bitmap = null;
                        }
                    }
                }
                cgeVideoUtils.setUpdateProgressCallback(new ProgressForwarder(this, progressCallback));
                cgeVideoUtils.generateVideo(false);
                cgeVideoUtils.release();
                // Later steps, and any later export, use the encoded file as videoPath.
                videoPath = outFile;
            }
            // On success, processing is lifted and play resumes only if autoResume is set; on a
            // missing file or an exception, play resumes regardless and callback.onError is
            // called.
            if (new File(videoPath).exists()) {
                setProcessing(true);
                if (autoResume) {
                    play();
                }
                notifyFileReady(callback, videoPath);
            } else {//压缩失败
                setProcessing(true);
                play();
                callback.onError("empty file");
            }
            // onFinish pairs with the onStart call above after both success and failure of the
            // encode block.
            if (this.callback != null) {
                this.callback.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setProcessing(true);
            play();
            callback.onError("exception");
            if (this.callback != null) {
                this.callback.onFinish();
            }
        }
    }

    /**
     * Inserts the suffix before the extension, so ("a/clip.dat", "_r") gives "a/clip_r.dat"; a
     * path that does not end in .dat throws.
     */
    public static String withSuffix(String s, String suffix) {
        if (!s.endsWith(".dat")) throw new RuntimeException("wrong video path:" + s);
        return s.replace(".dat", suffix + ".dat");
    }

    private void applyAudioEffect(ResultCallback callback) {
        // Only one branch runs: the audio effect (a nonzero type with sound on) takes precedence
        // over music mixing, and with neither the current path goes straight to onSuccess.
        if (audioEffectType != 0 && !videoMuted && !muted) {
            final String outPath = withSuffix(videoPath, "_r");
            Logger.debug("VideoController", "audioEffect" + audioEffectType);
            org.wysaid.f.a_2.a(videoPath, outPath, audioEffectType, new AudioEffectCompletion(this, outPath, callback));
        } else if (!TextUtils.isEmpty(backMusicPath)) {
            mixBackMusic((muted || videoMuted), videoPath, callback);
        } else {
            callback.onSuccess(videoPath);
        }
    }

    private void notifyFileReady(ResultCallback callback, String fPath) {
        if (new File(fPath).exists()) {
            callback.onSuccess(fPath);
        } else {
            callback.onError("file not exist");
        }
    }

    void mixBackMusic(boolean mute, String videoPath, ResultCallback callback) {
        final String resultPath = withSuffix(videoPath, "_mix");
        long time = System.currentTimeMillis();
        Logger.debug("VideoController", "handleBackMusic");
        // Music that is not .aac is passed to a_2.a together with a derived .aac path (for example
        // "m/song.mp4" gives "m/song.aac"), and ExtractAudioCompletion carries the other
        // parameters on; .aac music goes straight to mixAudioVideo.
        if (!backMusicPath.endsWith(".aac")) {
            final String tmpPath = backMusicPath.replace(".mp4", "").replace(".dat", "") + ".aac";
            org.wysaid.f.a_2.a = true;
            org.wysaid.f.a_2.a(backMusicPath, tmpPath, new ExtractAudioCompletion(this, time, mute, tmpPath, videoPath, callback, resultPath));
            return;
        }
        mixAudioVideo(mute, backMusicPath, videoPath, callback, resultPath);
    }

    void mixAudioVideo(boolean mute, String backMusicPath, String videoPath, ResultCallback callback, String resultPath) {
        Logger.debug("VideoController", "mixAV");
        long time = System.currentTimeMillis();
        // mute picks 0.0 or 1.0 for the value passed with the video path, while the music path is
        // always paired with 1.0.
        org.wysaid.f.a_2.a(videoPath, mute ? 0.0f : 1.0f, backMusicPath, 1.0f, resultPath, new MixAvCompletion(this, time, callback, resultPath));
    }

    @Override
    public void setFilter(String filter) {
        filterName = filter;
        // Before prepare the name is only stored; the plain prepared callback later queues it onto
        // the GL view.
        if (prepared) {
            String config = FilterManager.getInstance().getFilterParam(filterName);
            glView.setFilterWithConfig(config);
        }
    }

    @Override
    public void saveResult(View animProvider, ResultCallback callback, FilterController.ProgressCallback progressCallback) {
        exportVideo(animProvider, callback, progressCallback);
    }

    @Override
    public String mapImagePath(String path) {
        // Returns null for a missing file; otherwise it returns the result of compressImage called
        // with 90.
        if (new File(path).exists()) {
            return ImageUtils.compressImage(path, 90);
        }
        return null;
    }

    /**
     * Hooks around generateVideo: onStart runs before the view capture, getClips supplies the
     * timed overlays, and onFinish runs after the encode attempt.
     */
    public interface ProcessingCallback {
        void onStart();

        List<PasterItem> getClips();

        void onFinish();
    }

    /**
     * A timed overlay for export whose bitmap spans startTime to startTime + duration;
     * generateVideo recycles the bitmap and sets it to null after use.
     */
    public static class PasterItem {
        public int startTime;
        int duration;

        View view;
        Rect region;
        Bitmap bitmap;
        int trackIndex;

        public int getDuration() {
            return duration;
        }
    }

    /**
     * onPause is sent by both pause() and onPause(), and only the latter follows it with
     * onRelease.
     */
    public interface PasterPlayerListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onPlay();

        void onPause();

        void onRelease();

        void onComplete();
    }
}

/*
 * Singleton that plays local audio files and resources and records AMR narrow-band voice clips.
 * Playback uses a static MediaPlayer and recording a static MediaRecorder. init must run first,
 * because playback, path building and routing read the stored Context and base directory. Playback
 * ends, recording seconds, completion and errors are posted to the main-looper handler, which
 * invokes PlayEndListener and RecordListener there. Two java.util.Timer threads drive the
 * per-second counter and an optional 50 ms loudness sampler. One playback and one recording are
 * tracked at a time; starting another replaces the previous player and listener.
 */
package com.lorvelix.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioUtil {

    /**
     * Created eagerly; the constructor is private, so getInstance is the only access.
     */
    private static AudioUtil instance = new AudioUtil();
    /**
     * Static, so the playback started last owns it; startPlayback releases the old player before
     * creating a new one.
     */
    private static MediaPlayer player;

    /**
     * Set by init and used by playFile and getPathDuration as the prefix for relative names; stays
     * null until init gets a non-null Context.
     */
    private String basePath;
    /**
     * Extension appended to relative names by playFile, getPath and isCurrentFile; empty by
     * default and shared by all callers.
     */
    public static String suffix = "";

    private Context context;
    private AudioManager audioManager;

    /**
     * Both timers are created once and reused; only their tasks are cancelled and replaced, the
     * timers themselves are never cancelled.
     */
    private Timer durationTimer = new Timer();

    TimerTask durationTask = null; //录音计时任务

    private Timer amplitudeTimer = new Timer();

    private TimerTask amplitudeTask = null;//录音分贝任务

    private static MediaRecorder recorder;
    /**
     * Whole seconds recorded so far: reset on each start, raised by DurationTask, and sent as arg1
     * with completion and error messages.
     */
    int seconds = 0;

    /**
     * Full path of the clip playing now, or null after stopPlayback; isCurrentFile matches against
     * it.
     */
    private String currentPath;

    private static Object lock = new Object();

    private ProgressListener progressListener;
    /**
     * Package-private so AudioMessageHandler can clear it; holds the listener of the playback in
     * progress.
     */
    PlayEndListener endListener = null;

    RecordListener recordListener = null;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posts.
     */
    Handler handler = new AudioMessageHandler(this, Looper.getMainLooper());
    /**
     * True only between a successful recorder.start and either stop or the duration cap;
     * getAmplitude returns 0 otherwise.
     */
    boolean recording;

    /**
     * Set by toggleEarpiece; startPlayback uses it to pick communication or normal audio mode.
     */
    protected boolean earpiece = false;

    private AudioUtil() {
    }

    public static AudioUtil getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        if (ctx != null) {
            context = ctx;
            // basePath is the same directory getBasePath returns; playFile reads this field, so
            // init must run before playback.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            basePath = FileUtils.getDirectory(2);
        }
    }

    public String getBasePath() {
        return FileUtils.getDirectory(2);
    }

    /**
     * No separator is added: with suffix ".amr", getPath("abc") is the directory string followed
     * directly by "abc.amr".
     */
    public String getPath(String path) {
        return getBasePath() + path + suffix;
    }

    /**
     * Reads the whole file into memory in 1 KB chunks; returns null for a null file or when
     * reading throws IOException.
     */
    public byte[] readFileBytes(File file) {
        if (file != null) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                int n = 0;
                while ((n = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, n);
                }
                inputStream.close();
                outputStream.close();
                byte[] bytes = outputStream.toByteArray();
                return bytes;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int playFile(String path) {
        return playFile(path, (PlayEndListener) null);
    }

    /**
     * Names already under basePath are used as given; others become basePath + name + suffix, e.g.
     * "abc" with suffix ".amr" becomes basePath + "abc.amr".
     */
    public int playFile(String path, PlayEndListener endListener) {
        if (!path.startsWith(basePath)) {
            path = basePath + path + suffix;
        }
        return startPlayback(path, endListener);
    }

    public void setEndListener(PlayEndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * Flips between loudspeaker and earpiece and sets which stream the activity's volume keys
     * control; returns the new earpiece state. Uses the AudioManager stored by init.
     */
    public boolean toggleEarpiece(Activity ctx) {
        Logger.log("WLTest", "isEarpiece:" + earpiece);
        Logger.log("WLTest", "yangshengqi:" + audioManager.isSpeakerphoneOn());
        if (earpiece) {
            earpiece = false;
            setSpeakerOn();
            ctx.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            earpiece = true;
            setEarpieceOn();
            ctx.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
        Logger.log("WLTest", "yangshengqi:" + audioManager.isSpeakerphoneOn());
        return earpiece;
    }

    public void setSpeakerOn() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setSpeakerphoneOn(true);

            // Writes back the level just read, with flags 0 so no volume UI is shown.
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEarpieceOn() {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(false);
                Logger.log("WLTest", "voice size : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                Logger.log("WLTest", "voice size : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
                // From API 23 (M) the music stream level is rewritten, below it the voice-call
                // stream level; in both cases the level written is the one just read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
                } else {
                    int vol = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, vol, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires and drops the previous end listener before storing the new one, then releases any
     * existing player, so a new clip ends the old one first. Returns the duration in ms, or 0 if
     * the file can't be prepared; in that case a code 2 message runs the end-of-playback path on
     * the main thread.
     */
    public int startPlayback(String path, PlayEndListener listener) {
        currentPath = path;
        if (this.endListener != null) {
            this.endListener.onEnd();
            this.endListener = null;
        }
        this.endListener = listener;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new PlaybackCompletionListener(this, listener));
        int duration = 0;
        try {
            // Communication mode goes with the earpiece, normal mode otherwise;
            // AudioMessageHandler sets normal mode again when playback ends.
            if (earpiece) {
                setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                setAudioMode(AudioManager.MODE_NORMAL);
            }
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 2;
            msg.obj = listener;
            handler.sendMessage(msg);
        }
        return duration;
    }

    void setAudioMode(int mode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(mode);
        }
    }


    /**
     * Opens a throwaway player only to read the length in ms; returns 0 if the file can't be
     * prepared, and the player is released in every case.
     */
    public int getFileDuration(String path) {
        int duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }

    /**
     * Unlike playFile, relative names get basePath but no suffix.
     */
    public int getPathDuration(String path) {
        if (path.startsWith(basePath)) {
            return getFileDuration(path);
        } else {
            return getFileDuration(basePath + path);
        }
    }

    /**
     * Rounds the ms duration up to whole seconds: 1500 ms gives 1 + 1 = 2, 3000 ms gives 3, a
     * failed read (0) gives 0.
     */
    public int getDurationSeconds(String path) {
        int d = getPathDuration(path);
        int seconds = d / 1000;
        if (d % 1000 > 0) {
            seconds++;
        }
        return seconds;
    }

    /**
     * Same rounding as getDurationSeconds, but the path is used unchanged.
     */
    public int getFileDurationSeconds(String file) {
        int d = getFileDuration(file);
        int seconds = d / 1000;
        if (d % 1000 > 0) {
            seconds++;
        }
        return seconds;
    }

    /**
     * Does nothing when no player exists; otherwise it also removes pending code 1 messages and
     * fires then clears the end listener.
     */
    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            currentPath = null;
            handler.removeMessages(1);
            if (endListener != null) {
                endListener.onEnd();
                endListener = null;
            }
        }
    }

    /**
     * Peak amplitude since the previous call, from MediaRecorder.getMaxAmplitude; 0 when not
     * recording.
     */
    public int getAmplitude() {
        if (recorder != null && recording) {
            return recorder.getMaxAmplitude();
        } else
            return 0;

    }


    public void startRecording(String path, RecordListener listener) {
        startRecordingWithProgress(path, null, listener);
    }

    /**
     * The listener is stored first, so even a setup failure reaches its onError. Creates the file
     * if missing and sets up the mic for AMR narrow band with a 60000 ms cap, whose expiry
     * RecordInfoListener reports. The counter starts before recorder.start; with a progress
     * listener, AmplitudeTask also samples every 50 ms.
     */
    public void startRecordingWithProgress(String path, ProgressListener progress, RecordListener listener) {
        recordListener = listener;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e("AudioUtil", "create file failed");
            }
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//输出格式AMR（窄带）
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//音频编码：AMR（窄带）
            recorder.setMaxDuration(60000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setOnInfoListener(new RecordInfoListener(this, path));
            recorder.prepare();
            seconds = 0;
            durationTask = new DurationTask();
            // Delay 0 runs the first tick at once, so seconds is 1 right away and rises each
            // second; a 2.5 s recording reports 3.
            durationTimer.schedule(durationTask, 0, 1000);

            if (progress != null) {
                progressListener = progress;
                amplitudeTask = new AmplitudeTask();
                amplitudeTimer.schedule(amplitudeTask, 0, 50);
            }

            recorder.start();
            recording = true;
        } catch (Exception e) {
            Log.e("AudioUtil", "prepare() or start() failed");
            if (durationTask != null) {
                durationTask.cancel();
                durationTask = null;
            }
            if (amplitudeTask != null) {
                amplitudeTask.cancel();
                amplitudeTask = null;
            }
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            Message msg = new Message();
            msg.what = 8114;
            msg.arg1 = seconds;
            msg.obj = path;
            handler.sendMessage(msg);
            recording = false;
        }
    }

    /**
     * No-op when no recorder exists. Tasks are cancelled before stop so the counter stops moving.
     * Completion (8113) carries seconds and an empty file string and is sent even if stop or
     * release throws.
     */
    public void stopRecording() {
        if (recorder != null) {
            try {
                if (durationTask != null) {
                    durationTask.cancel();
                    durationTask = null;
                }
                if (amplitudeTask != null) {
                    amplitudeTask.cancel();
                    amplitudeTask = null;
                }
                recording = false;

                recorder.stop();
                recorder.release();
            } catch (Exception e) {
                Log.e("AudioUtil", "stop() or release() failed");
            }
            recorder = null;

            Message msg = Message.obtain();
            msg.what = 8113;
            msg.arg1 = seconds;
            msg.obj = "";
            handler.sendMessage(msg);
            recording = false;
        }
    }

    /**
     * Runs on durationTimer's thread; each tick raises seconds and posts it as 8112, which reaches
     * RecordListener.onInfo on the main thread.
     */
    class DurationTask extends TimerTask {

        @Override
        public void run() {
            seconds++;
            Message msg = Message.obtain();
            msg.what = 8112;
            msg.obj = seconds;
            handler.sendMessage(msg);
        }
    }

    /**
     * Turns peak amplitude into 20*log10(amplitude): 1000 gives 60, 32767 gives 90, and 1 or below
     * gives 0. Runs on amplitudeTimer's thread and calls onProgress there, not through the
     * handler.
     */
    class AmplitudeTask extends TimerTask {

        @Override
        public void run() {
            if (progressListener != null) {
                int db = AudioUtil.getInstance().getAmplitude() / 1;
                if (db > 1) {//1为0db
                    db = (int) (20.0 * Math.log10(db));
                } else {
                    db = 0;
                }
                Logger.log("WLTest", "声音分贝：" + db);
                progressListener.onProgress(db);
            }
        }
    }


    /**
     * Plays a raw resource with its own local player, which ReleasePlayerListener releases on
     * completion; it is separate from the static player and the end listeners.
     */
    public void playResource(int resId) {
        MediaPlayer player = null;
        player = MediaPlayer.create(context, resId);
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (player != null) {
                player.stop();
            }
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        player.setOnCompletionListener(new ReleasePlayerListener(this));

        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }

    /**
     * True when the playing path ends with filename + suffix, e.g. "abc" matches ".../abc" +
     * suffix; false when nothing is playing or filename is null.
     */
    public boolean isCurrentFile(String filename) {
        return currentPath != null && filename != null && currentPath.endsWith(filename + suffix);
    }

    /**
     * Calls arrive on the main thread through AudioMessageHandler: onInfo gets elapsed seconds,
     * onDone seconds and a path (empty after stopRecording), onError elapsed seconds.
     */
    public interface RecordListener {
        void onDone(int seconds, String file);

        void onError(int error);

        void onInfo(int msg);
    }

    public interface PlayEndListener {
        void onEnd();
    }

    public interface ProgressListener {
        void onProgress(int db);
    }

}

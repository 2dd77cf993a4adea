/*
 * Previews the scenes of a list that the caller leaves in the application object under
 * "key.changeface.list", starting at the intent's position. Each scene shows its thumbnail first,
 * and its clip plays only after two signals meet on mUiHandler: the player view has been posted
 * through (MSG_VIEW_READY) and the clip file exists locally (MSG_RES_READY). Each signal sets its
 * flag before testPlayVideo checks both. A clip not yet on disk is fetched on a background thread
 * into a temporary file, renamed into place, and checked again on the UI thread by
 * MovieDownloadedCallable. Choosing a scene first runs checkLock, and a recorded share unlocks a
 * type-1 scene.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.components.changeface.network.http.data.response.MovieFilter;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.SimpleGLVideoPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.wysaid.view.SimplePlayerGLSurfaceView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * A movie scene before the swap: its clip plays once both the view and the downloaded clip are
 * ready; "this one" goes on to the swap (unless the scene is locked: shared or scored first),
 * "another" shows the next scene of the list.
 */
public class MoviePreviewActivity extends QDActivity {
    /**
     * These codes must match the literal cases 0, 1 and 4177 that MoviePreviewHandler switches on.
     */
    static final String TAG = "MoviePreviewActivity";
    static final int MSG_VIEW_READY = 0;
    static final int MSG_RES_READY = 1;
    static final int MSG_SHARE_OK = 4177;
    private static final String EXTRA_POS = "extra.movie.pos";
    /**
     * Preference key prefix with the scene id appended, so scene 7 uses
     * "changeface_movie_shared_7".
     */
    private static final String PREF_SHARED = "changeface_movie_shared_";

    ImageView mThumbView;
    android.view.View mLoadingView;
    SimplePlayerGLSurfaceView mPlayerView;
    Dialog mDialog;
    Dialog mTempDialog;
    MovieFilter mMovieFilter;
    /**
     * Set by MSG_VIEW_READY and never reset, since the same player view serves every scene.
     */
    volatile boolean isViewReady;
    /**
     * Cleared by show for each new scene and set again by MSG_RES_READY once that scene's file
     * exists.
     */
    volatile boolean isResReady;
    /**
     * Set by MovieVideoEventListener.onReady and cleared by show.
     */
    boolean isPlayReady;
    /**
     * Created while the activity is constructed, so its messages are handled on the main thread
     * where the views live.
     */
    final Handler mUiHandler = new MoviePreviewHandler(this);
    private ArrayList<MovieFilter> mList;
    private int mPos;
    private SimpleGLVideoPlayer mPlayer;

    /**
     * Only the position travels in the intent, so the list must already be stored under
     * "key.changeface.list", as MovieItemClickListener does.
     */
    public static void start(Activity activity, int pos) {
        Intent intent = new Intent(activity, MoviePreviewActivity.class);
        intent.putExtra(EXTRA_POS, pos);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_preview);
        mThumbView = (ImageView) findViewById(R.id.iv_thumb);
        mLoadingView = findViewById(R.id.progress);
        mPlayerView = (SimplePlayerGLSurfaceView) findViewById(R.id.player_view);
        MoviePreviewClickListener clickListener = new MoviePreviewClickListener(this);
        findViewById(R.id.btn_choose_this).setOnClickListener(clickListener);
        findViewById(R.id.btn_choose_another).setOnClickListener(clickListener);
        findViewById(R.id.action_close).setOnClickListener(clickListener);
        // The player must exist before show runs, because show calls mPlayer.stop().
        mPlayer = new SimpleGLVideoPlayer(mPlayerView, true, null, new MovieVideoEventListener(this));
        mList = (ArrayList<MovieFilter>) QDApplication.getInstance().getExtra("key.changeface.list");
        mPos = getIntent().getIntExtra(EXTRA_POS, 0);
        // Without a list there is nothing to show, and the return keeps show and the posted ready
        // message from running.
        if (mList == null || mList.isEmpty()) {
            finish();
            return;
        }
        // The position is clamped only here: with 3 scenes and position 5, index 2 is shown while
        // mPos stays 5, so change then goes to (5 + 1) % 3 = 0.
        show(mList.get(Math.min(mPos, mList.size() - 1)));
        // The view-ready message is posted through the player view, so it is handled after
        // onCreate has returned rather than during it.
        mPlayerView.post(new Runnable() {
            @Override
            public void run() {
                mUiHandler.sendEmptyMessage(MSG_VIEW_READY);
            }
        });
    }

    Context getContext() {
        return this;
    }

    /**
     * The next scene of the list.
     */
    final void change() {
        // Wraps to the start: with 3 scenes, position 2 becomes 0.
        mPos = (mPos + 1) % mList.size();
        show(mList.get(mPos));
    }

    private void show(MovieFilter filter) {
        mMovieFilter = filter;
        // The previous clip's readiness is dropped and its playback stopped, so testPlayVideo
        // waits for the new scene's own file.
        isResReady = false;
        isPlayReady = false;
        mPlayer.stop();
        ViewVisibilityUtils.show(mThumbView);
        ImageLoader.getInstance().displayImage(filter.icon, mThumbView);
        checkFileOk(filter);
    }

    /**
     * Plays the scene's clip once downloaded; otherwise downloads it and looks again.
     */
    final void checkFileOk(final MovieFilter filter) {
        // The path includes the scene's resVersion, so a newer version counts as not downloaded.
        final File file = MovieSelectActivity.getMovieFile(this, filter);
        if (file.exists()) {
            // An existing file goes through the handler like a finished download, so the flag is
            // set and playback is tried in one place.
            mUiHandler.sendEmptyMessage(MSG_RES_READY);
            return;
        }
        ViewVisibilityUtils.show(mLoadingView);
        // The network fetch runs off the main thread, and only a true result reaches
        // MovieDownloadedCallable, which hides the loading view and repeats this check on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (download(filter.res, file)) {
                    try {
                        new MovieDownloadedCallable(MoviePreviewActivity.this, filter).call();
                    } catch (Exception e) {
                        // the activity is gone
                    }
                }
            }
        }).start();
    }

    /**
     * Returns true only when the whole body was written and renamed to file, and an empty url
     * returns false at once.
     */
    private static boolean download(String url, File file) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Bytes go to a sibling ".tmp" file first, so file exists, which is all checkFileOk tests,
        // only after a complete copy.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The output is closed before the rename so every byte is written out when file
            // appears under its final name.
            out.close();
            in.close();
            return tmp.renameTo(file);
        } catch (Exception e) {
            closeQuietly(out);
            tmp.delete();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Ignores null and swallows IOException, so the catch and finally blocks can clean up without
     * throwing.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }

    /**
     * Called after each readiness message, and only the call that sees both flags set starts the
     * current scene's file.
     */
    final void testPlayVideo() {
        if (isViewReady && isResReady && mMovieFilter != null) {
            mPlayer.playFile(MovieSelectActivity.getMovieFile(this, mMovieFilter).getPath());
        }
    }

    /**
     * True, with a dialog on how to open it, when the scene is locked for this user: lockType 1
     * until shared once, lockType 2 below the score in lockData.
     */
    final boolean checkLock(MovieFilter filter) {
        if (filter.lockType == 1 && !PreferenceManager.getInstance().getBoolean(PREF_SHARED + filter.id, false)) {
            mDialog = new AlertDialog.Builder(this).setMessage(R.string.changeface_movie_share_lock)
                    .setPositiveButton(R.string.changeface_movie_share, null)
                    .setNegativeButton(R.string.changeface_movie_cancel, null).create();
            mDialog.setOnDismissListener(new ShareLockDismissListener(this));
            // The button listeners are attached after show because AlertDialog buttons exist only
            // then. A listener set on the button itself keeps the dialog open after a tap until
            // the code dismisses it.
            mDialog.show();
            ((AlertDialog) mDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new WeixinShareClickListener(this));
            ((AlertDialog) mDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new LockCancelClickListener(this));
            return true;
        }
        if (filter.lockType == 2 && !TextUtils.isEmpty(filter.lockData) && CurrentUserHolder.getCurUserInfo() != null
                && Integer.parseInt(filter.lockData) > CurrentUserHolder.getCurUserInfo().score) {
            mDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.changeface_movie_score_lock, filter.lockData))
                    .setPositiveButton(R.string.changeface_movie_get_score, null)
                    .setNegativeButton(R.string.changeface_movie_cancel, null).create();
            mDialog.setOnDismissListener(new ScoreLockDismissListener(this));
            // Same wiring as the share lock, so a tap alone does not close this dialog.
            mDialog.show();
            ((AlertDialog) mDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new GetScoreClickListener(this));
            ((AlertDialog) mDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new LockCancelClickListener(this));
            return true;
        }
        return false;
    }

    /**
     * The scene was shared: it is open from now on.
     */
    final void setShareOk() {
        // Runs on MSG_SHARE_OK, and the stored flag makes checkLock skip the share dialog for this
        // scene id from then on.
        if (mMovieFilter != null) {
            PreferenceManager.getInstance().putBoolean(PREF_SHARED + mMovieFilter.id, true);
        }
        // Closes the lock dialog, which its own buttons leave open, and drops the reference.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        super.onDestroy();
    }
}

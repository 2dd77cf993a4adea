package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.components.common.utils.VideoPlayer;
import com.lorvelix.qdapp.R;

import org.wysaid.view.SimplePlayerGLSurfaceView;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The base of the snap viewer: full screen, a picture (displayView) or a video (playerView) under
 * the screen's own views, and a picture that fades out as the snap appears.
 */
public class SnapBaseActivity extends QDActivity {

    protected View rootView;
    protected ImageView displayView;
    protected ImageView animationImageView;
    protected SimplePlayerGLSurfaceView playerView;
    protected ViewStub playerViewStub;
    protected VideoPlayer videoPlayer;
    private FrameLayout frame;

    /**
     * Opens the snap viewer for the snap the intent names; false when it names none.
     */
    public static boolean launch(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("extra.snap.id")) {
            return false;
        }
        intent.setClass(context, SnapFinalActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.zoominto, R.anim.zoomout);
        }
        return true;
    }

    public static void start(Context context, Intent intent) {
        launch(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = new FrameLayout(this);
        displayView = new ImageView(this);
        displayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(displayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        animationImageView = new ImageView(this);
        animationImageView.setVisibility(View.GONE);
        frame.addView(animationImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
    }

    /** The snap stops while the screen is away. */
    protected void pausePlay() {
    }

    /** The snap goes on when the screen is back. */
    public void resumePlay() {
    }

    /**
     * The screen's views go over the picture and the video.
     */
    @Override
    public void setContentView(View view) {
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(frame);
    }

    /**
     * Makes the video view (under the picture) the first time it is needed.
     */
    protected void ensurePlayerView() {
        if (playerView == null) {
            playerView = new SimplePlayerGLSurfaceView(this);
            playerView.setVisibility(View.GONE);
            frame.addView(playerView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picture shows, and the picture shown while loading fades out.
     */
    protected void prepareDisplay() {
        showView(displayView);
        if (animationImageView.getVisibility() == View.VISIBLE) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            fade.setAnimationListener(new SnapBaseActivityAnimationEndListener(this));
            animationImageView.startAnimation(fade);
        }
    }

    protected void showPlayerView(boolean show, boolean animate) {
        ensurePlayerView();
        playerView.setVisibility(show ? View.VISIBLE : View.GONE);
        displayView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    protected void displayPicture(String path) {
        String file = path.startsWith("file://") ? path.substring("file://".length()) : path;
        displayView.setImageBitmap(BitmapFactory.decodeFile(file));
    }

    protected void displayGif(String path) {
        String file = path.startsWith("file://") ? path.substring("file://".length()) : path;
        try {
            displayView.setImageDrawable(new GifDrawable(file));
        } catch (IOException e) {
            displayPicture(path);
        }
    }

    protected void clearDisplay() {
        displayView.setImageDrawable(null);
    }
}

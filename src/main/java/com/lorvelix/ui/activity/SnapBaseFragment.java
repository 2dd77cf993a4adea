package com.lorvelix.ui.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvelix.components.story.model.net.data.StoryDateIndex;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.wysaid.view.GLVideoView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import retrofit2.Call;

/**
 * A page that plays one story at a time: a picture layer for photos, gifs and video thumbnails, a
 * GL video layer, the play state icon and an overlay for short animations, all placed behind the
 * page's own views. The page's requests are cancelled and its player released when it goes away.
 * Subclasses drive playback through doOnPause, doOnResume and tryPlay.
 */
public abstract class SnapBaseFragment extends Fragment {

    static final String TAG = SnapBaseFragment.class.getSimpleName();

    View rootView;
    StoryInfo argStory;
    byte mode;
    StoryDateIndex.StoryDateInfo dateInfo;
    boolean created;
    boolean released;

    ImageView pictureView;
    ImageView playIcon;
    ImageView animationImageView;
    GLVideoView videoContainer;
    StoryVideoController videoPlayer;

    private final List<Call<?>> calls = new ArrayList<>();

    protected abstract void doOnPause();

    public abstract void doOnResume(boolean isFromRealOnResume);

    protected abstract void tryPlay(boolean isFromRealOnResume);

    /**
     * Puts the picture layer, the play icon and the animation overlay under the page's views.
     */
    void initBaseViews() {
        ViewGroup root = (ViewGroup) rootView;
        pictureView = new ImageView(getActivity());
        pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(pictureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playIcon = new ImageView(getActivity());
        root.addView(playIcon, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        animationImageView = new ImageView(getActivity());
        animationImageView.setVisibility(View.INVISIBLE);
        root.addView(animationImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds the video layer on first use, under the picture layer; renew puts a fresh one in place
     * of the current. show makes it visible.
     */
    void prepareVideoView(boolean show, boolean renew) {
        ViewGroup root = (ViewGroup) rootView;
        if (videoContainer != null && renew) {
            root.removeView(videoContainer);
            videoContainer = null;
        }
        if (videoContainer == null) {
            videoContainer = new GLVideoView(getActivity(), null);
            root.addView(videoContainer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (show) {
            showView(videoContainer);
        } else {
            hideView(videoContainer);
        }
    }

    void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A story's thumbnail (a resource name of the "moment" kind or a full url) on the picture
     * layer, e.g. while its video loads.
     */
    void showThumbnail(String thumbnail, boolean show) {
        if (TextUtils.isEmpty(thumbnail) || pictureView == null) {
            return;
        }
        String url = thumbnail.startsWith("http") || thumbnail.startsWith("file://") ? thumbnail : ImageUrlBuilder.buildUrl(thumbnail, "moment");
        ImageLoader.getInstance().displayImage(url, pictureView);
        if (show) {
            showView(pictureView);
        }
    }

    void showPicture(String uri) {
        if (pictureView != null) {
            ImageLoader.getInstance().displayImage(uri, pictureView);
            showView(pictureView);
        }
    }

    void showGif(String uri) {
        if (pictureView == null) {
            return;
        }
        try {
            String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
            pictureView.setImageDrawable(new GifDrawable(path));
            showView(pictureView);
        } catch (Exception e) {
            Logger.error(TAG, "gif " + uri + ": " + e);
            showPicture(uri);
        }
    }

    /**
     * The video's first frames are on screen: the picture layer under it goes.
     */
    void setPlayingState(boolean playing) {
        showView(videoContainer);
        if (playing) {
            hideView(pictureView);
        }
    }

    /**
     * A video is starting: the picture layer is no longer needed.
     */
    void releasePlayer2() {
        if (pictureView != null) {
            hideView(pictureView);
            pictureView.setImageDrawable(null);
        }
    }

    /**
     * Stops and lets go of the video player and clears the video layer's last frame.
     */
    void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
        }
        if (videoContainer != null) {
            videoContainer.queueEvent(new SnapBaseFragmentClearRunnable(this));
            hideView(videoContainer);
        }
    }

    /**
     * Ends a running like animation on the overlay.
     */
    void hideShareLikeOrTip() {
        if (animationImageView != null && animationImageView.getAnimation() != null) {
            animationImageView.getAnimation().setAnimationListener(new SnapBaseFragmentAnimationEndListener(this));
            animationImageView.getAnimation().cancel();
        }
        hideView(animationImageView);
    }

    void addCall(Call<?> call) {
        if (call != null) {
            calls.add(call);
        }
    }

    void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    void showToast(int stringId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
        }
    }

    void showProgressDialog(String text) {
        if (getActivity() instanceof QDActivity) {
            ((QDActivity) getActivity()).showProgressDialog(text);
        }
    }

    void dismissProgressDialog() {
        if (getActivity() instanceof QDActivity) {
            ((QDActivity) getActivity()).dismissProgressDialog();
        }
    }

    void runOnUiThread(Runnable runnable) {
        UiThreadHelper.runOnUiThread(runnable);
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            doOnResume(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        doOnPause();
    }

    /**
     * In the pager only the page shown plays: it starts when shown and pauses when swiped away.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed && isResumed()) {
            if (isVisibleToUser) {
                doOnResume(true);
            } else {
                doOnPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        released = true;
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        releasePlayer();
        super.onDestroyView();
    }
}

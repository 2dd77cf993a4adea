package com.lorvelix.utils.image;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Story covers in the lists. A cover shows the story's thumbnail; an animated cover (webp) is
 * shown instead while its list is visible, and only the few items near the top of the screen
 * play at once. The url a view should show is kept in its tag, so a view skipped while scrolling
 * can be filled later by updateImage.
 */
public class StoryImageUtil {

    private StoryImageUtil() {
    }

    /**
     * Whether item i of count visible children may play: the first max of them.
     */
    public static boolean shouldPlay(int count, int i, int max) {
        return i >= 0 && i < Math.min(count, max);
    }

    /**
     * Whether item i of count visible children may load its image now: the first max of them.
     */
    public static boolean shouldLoad(int count, int i, int max) {
        return i >= 0 && i < Math.min(count, max);
    }

    public static void loadImageUrl(ImageView view, String url) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.tag_story_image_url, url);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().displayImage(url, view);
        }
    }

    public static void displayThumbnail(ImageView view, StoryInfo info) {
        if (info == null) {
            loadImageUrl(view, null);
        } else if (!TextUtils.isEmpty(info.localThumbPath)) {
            loadImageUrl(view, "file://" + info.localThumbPath);
        } else {
            loadImageUrl(view, TextUtils.isEmpty(info.thumbnail) ? null : ImageUrlBuilder.buildUrl(info.thumbnail));
        }
    }

    public static void loadStory(ImageView view, StoryInfo info) {
        displayThumbnail(view, info);
    }

    /**
     * The animated cover while the owning list is shown to the user, else the thumbnail.
     */
    public static void loadStoryCover(ImageView view, StoryInfo info, Fragment owner) {
        if (info != null && !TextUtils.isEmpty(info.webp) && owner != null && owner.getUserVisibleHint()) {
            loadImageUrl(view, ImageUrlBuilder.buildUrl(info.webp));
        } else {
            displayThumbnail(view, info);
        }
    }

    public static void loadStoryImage(ImageView view, StoryInfo info, Fragment owner) {
        loadStoryCover(view, info, owner);
    }

    /**
     * Starts or stops an animated cover.
     */
    public static void setPlaying(ImageView view, boolean playing) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            if (playing) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    public static void setVisibleToUser(ImageView view, boolean visible) {
        setPlaying(view, visible);
    }

    /**
     * Loads the url kept in the view's tag when load is true and the view shows nothing yet.
     */
    public static void updateImage(ImageView view, boolean load) {
        if (view == null || !load || view.getDrawable() != null) {
            return;
        }
        Object url = view.getTag(R.id.tag_story_image_url);
        if (url instanceof String && !TextUtils.isEmpty((String) url)) {
            ImageLoader.getInstance().displayImage((String) url, view);
        }
    }
}

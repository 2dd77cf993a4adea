package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.Snapshot;

/**
 * The share bar shown over a story list right after the user's story is sent: the share targets
 * of StoryShareLayout for the story of that snapshot.
 */
public class SendStoryShareLayout extends StoryShareLayout {

    private Snapshot snapshot;

    public SendStoryShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSnapShot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public StoryInfo getStoryInfo() {
        return snapshot == null ? null : snapshot.storyInfo;
    }

    public void showOrHideView(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            snapshot = null;
        }
    }
}

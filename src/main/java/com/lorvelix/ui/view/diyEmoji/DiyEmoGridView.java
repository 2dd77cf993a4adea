package com.lorvelix.ui.view.diyEmoji;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The diy tab of the emoji panel: the user's own emoji and the add item (DiyEmoType.ADD_DIY_EMO).
 */
public class DiyEmoGridView extends FrameLayout {

    public interface OnEmoGridViewItemClick {
        void onItemClick(View view, String emo, String path);
    }

    private OnEmoGridViewItemClick mListener;

    public DiyEmoGridView(Context context) {
        super(context);
    }

    public DiyEmoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEmoGridViewItemClick(OnEmoGridViewItemClick listener) {
        mListener = listener;
    }

    /** The loader manager of the hosting activity, which loads the diy emoji. */
    public LoaderManager getLoaderManager() {
        return ((Activity) getContext()).getLoaderManager();
    }

    public void updateAdapter() {
        requestLayout();
    }

    public void unSelected() {
        setSelected(false);
    }

    public void changeTab() {
        setSelected(true);
    }

    public void onEmoGridItemScrollByPosition(int position) {
        scrollTo(0, 0);
    }
}

package com.lorvelix.ui.controller;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The filter name shown over the media on the edit screen. A slow swipe or the filter button shows
 * the name of the current filter; a tap dismisses it and the dismiss listener brings the filter
 * button back. An active panel stands in for the bottom bar, so hiding and showing the bar during a
 * long press then hides and shows the panel instead.
 */
public class MediaPanel {

    public interface Callback {
        /** The view group the name label is added to. */
        ViewGroup getContainer();
    }

    public OverlayController.RefreshListener listener;
    public FilterController processor;
    private Callback callback;
    private boolean active;
    private byte dataType;
    private String filterKey;
    private TextView nameView;

    public void bind(Callback callback, boolean active) {
        this.callback = callback;
        this.active = active;
    }

    public void setDataType(byte dataType) {
        this.dataType = dataType;
    }

    /** The filter the edit started with, shown while the processor has none of its own. */
    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isShowing() {
        return nameView != null && nameView.getParent() != null;
    }

    /**
     * The label is created on first use and added on top of the container's children.
     */
    public void show(String filterName) {
        if (nameView == null) {
            nameView = new TextView(callback.getContainer().getContext());
            nameView.setTextColor(0xFFFFFFFF);
            nameView.setTextSize(20);
            nameView.setGravity(Gravity.CENTER);
            nameView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        String name = filterName;
        if (TextUtils.isEmpty(name) && processor != null) {
            name = processor.getCurrentFilter();
        }
        nameView.setText(TextUtils.isEmpty(name) ? filterKey : name);
        if (nameView.getParent() == null) {
            callback.getContainer().addView(nameView);
        }
        nameView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) nameView.getParent()).removeView(nameView);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public void show() {
        if (nameView != null) {
            nameView.setVisibility(View.VISIBLE);
        }
    }

    /** The filter name label, once shown. */
    public View getView() {
        return nameView;
    }

    public void hide() {
        if (nameView != null) {
            nameView.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Base class for panels that slide up from the bottom into a container. The first show builds the
 * view through the subclass's createView and posts itself. The next pass slides the view in and
 * makes the container clickable, with this controller as its click listener. hide slides the view
 * out, detaches from the container and tells dismissListener after 300 ms. Subclasses add
 * behaviour in onShow and onHide, and shown records which of the two ran last.
 */
package com.lorvelix.ui.controller;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.common.anim.ViewAnimations;

/**
 * 从底部浮出的页面控制器的基类，控制器包括自己的布局
 */
public abstract class OverlayController implements View.OnClickListener {
    protected View view;
    protected ViewGroup container;
    /**
     * Set only once the slide-in starts, so isShowing stays false while the first show's post is
     * pending.
     */
    private boolean shown;

    public RefreshListener dismissListener;
    public ResultListener resultListener;

    public final void hide() {
        ViewAnimations.slideOutToBottom(view, 300L, 0);
        // The dismiss runnable waits the same 300 ms as the slide-out, so the listener runs once
        // the animation's time is up.
        view.postDelayed(new DismissRunnable(this), 300L);
        onHide();
        // container is still null if hide runs before show reached its second pass. The guard
        // skips it then.
        if (container != null) {
            container.setOnClickListener(null);
            container.setClickable(false);
        }
        container = null;
        shown = false;
    }

    public View getView() {
        return view;
    }

    public boolean isShowing() {
        return shown;
    }

    public void hideView() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the controller inside the given container, creating its view first if needed.
     */
    public final void show(ViewGroup container) {
        // The first call inflates the view invisibly and calls show again from a container post.
        // By then view is set, so the else branch animates.
        if (view == null) {
            Log.i("ssssss", "onCreateView");
            inflateView(container);
            container.post(new ShowOverlayRunnable(this, container));
        } else {
            view.setVisibility(View.GONE);
            this.container = container;
            // A clickable container with this as its listener catches taps outside the panel and
            // routes them to the subclass's onClick.
            this.container.setClickable(true);
            this.container.setOnClickListener(this);
            onShow(); //子类有重写方法列表的需要额外处理的逻辑
            Log.i("ssssss", "show" + ((view == null) ? "null" : "notNull"));

            ViewAnimations.slideInFromBottom(view, 300L, 0);
            shown = true;
        }
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    private void inflateView(ViewGroup container) {
        view = createView(LayoutInflater.from(container.getContext()), container);
        // The view is added and then made INVISIBLE rather than GONE, so it still takes part in
        // layout before the posted show runs.
        container.addView(view);
        // ensures none of the views underneath can be clicked
        view.setClickable(true);
        view.setFocusableInTouchMode(true);
        view.forceLayout();
        view.setVisibility(View.INVISIBLE);
    }

    protected abstract View createView(LayoutInflater inflater, final ViewGroup container);

    public interface RefreshListener {
        void onDismiss();

    }

    public interface ResultListener {
        void onResult(int requestCode, String path, int resultCode);

    }
}

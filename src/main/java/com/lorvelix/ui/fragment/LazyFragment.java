/*
 * Defers building a fragment's view until it is marked visible, then forwards lifecycle calls to
 * the lazy hooks only while that view is built. onCreateView either returns a placeholder frame or
 * builds at once; setUserVisibleHint builds into the frame later; isInit gates every hook, and
 * onDestroyView clears it along with the view references.
 */
package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment that can build its view only when it is first shown (argument
 * "intent_boolean_lazyLoad" true): until then it shows an empty frame. Subclasses build their
 * view in onCreateViewLazy (also named onLazyCreateView and initView) with setContentView, and get
 * onResumeLazy / onPauseLazy (also onLazyResume / onLazyPause) only once built.
 */
public class LazyFragment extends QDFragment {

    /**
     * Argument key; when it is absent the fragment loads lazily, since isLazyLoad starts true.
     */
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    protected LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;
    private FrameLayout lazyLayout;
    private Bundle savedState;
    private boolean isLazyLoad = true;
    /**
     * True from building the content until onDestroyView; every lazy hook checks it.
     */
    protected boolean isInit;
    /**
     * Pairs onFragmentStartLazy with onFragmentStopLazy, so each lazy start is matched by one lazy
     * stop.
     */
    private boolean isStarted;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.savedState = savedInstanceState;
        Bundle args = getArguments();
        if (args != null) {
            isLazyLoad = args.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        }
        // A fragment already visible when its view is made is built at once instead of through the
        // frame.
        if (isLazyLoad && !getUserVisibleHint()) {
            lazyLayout = new FrameLayout(inflater.getContext());
            lazyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentView = lazyLayout;
        } else {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while lazyLayout and the context are still
        // null; it is then skipped and onCreateView builds eagerly. onResumeLazy is called here
        // because the fragment's own onResume has already passed.
        if (isVisibleToUser && !isInit && lazyLayout != null && getContext() != null) {
            isInit = true;
            onCreateViewLazy(savedState);
            onResumeLazy();
        }
    }

    public void setContentView(int layoutResID) {
        // The parent is passed only for its layout params; the other setContentView does the
        // attaching.
        setContentView(inflater.inflate(layoutResID, lazyLayout != null ? lazyLayout : container, false));
    }

    public void setContentView(View view) {
        if (lazyLayout != null) {
            lazyLayout.removeAllViews();
            lazyLayout.addView(view);
        } else {
            // Without a frame this view is what onCreateView returns, so an eagerly built subclass
            // that never calls setContentView leaves the fragment with a null view.
            contentView = view;
        }
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && !isStarted) {
            isStarted = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStarted) {
            isStarted = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Cleared so that a view made again goes through the lazy path; savedState is kept for it.
        isInit = false;
        contentView = null;
        lazyLayout = null;
        container = null;
        inflater = null;
    }

    /**
     * Each hook in this chain calls the next, so a subclass that overrides an outer hook without
     * calling super skips the inner ones.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        onLazyCreateView(savedInstanceState);
    }

    protected void onLazyCreateView(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
        onLazyResume();
    }

    protected void onLazyResume() {
    }

    protected void onPauseLazy() {
        onLazyPause();
    }

    protected void onLazyPause() {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}

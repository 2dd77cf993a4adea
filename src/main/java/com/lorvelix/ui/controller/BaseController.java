package com.lorvelix.ui.controller;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.ui.view.TopViewContainer;

/**
 * Base of the camera's drop-down panels (flash, speed, beauty). A panel builds its view the first
 * time it is shown, inside the container it is attached to; while it shows, a tap on the
 * container outside it closes it. The listener hears it shown and hidden.
 */
public abstract class BaseController<T> implements View.OnClickListener {

    /** Hears a panel shown or hidden. */
    public interface ControllerListener {
        void onControllerChanged(BaseController panel);

        void onControllerHidden(BaseController panel);
    }

    protected Context context;
    protected T listener;
    protected View view;
    View rootView;
    private TopViewContainer container;
    private boolean showing;
    private boolean cancelable = true;
    private final SparseBooleanArray pendingSelected = new SparseBooleanArray();

    public void attachTo(Context context, TopViewContainer container) {
        this.context = context;
        this.container = container;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void toggle() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        if (view == null) {
            view = createView(LayoutInflater.from(context), container);
            rootView = view;
            container.addView(view);
            initViews();
            view.post(new PendingSelectionRunnable(this));
        }
        view.setVisibility(View.VISIBLE);
        container.setOnClickListener(new DelegateClickListener(this));
        animateIn();
        showing = true;
        onShow();
        if (listener instanceof ControllerListener) {
            ((ControllerListener) listener).onControllerChanged(this);
        }
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        container.setOnClickListener(null);
        container.setClickable(false);
        animateOut();
        onHide();
        if (listener instanceof ControllerListener) {
            ((ControllerListener) listener).onControllerHidden(this);
        }
    }

    /** A tap on the container outside the panel. */
    void handleClick() {
        if (cancelable) {
            hide();
        }
    }

    /** Marks the item with id selected or not, now or once the view exists. */
    public void setItemSelected(int id, boolean selected) {
        if (view == null) {
            pendingSelected.put(id, selected);
        } else {
            view.post(new DeferredCall(this, id, selected));
        }
    }

    public void setItemEnabled(int id, boolean enabled) {
        if (view != null) {
            view.post(new SetViewEnabledRunnable(this, id, enabled));
        }
    }

    void update(int id, boolean selected) {
        View item = view.findViewById(id);
        if (item != null) {
            item.setSelected(selected);
        }
    }

    /** Applies the selections made before the view existed. */
    void runPending() {
        for (int i = 0; i < pendingSelected.size(); i++) {
            update(pendingSelected.keyAt(i), pendingSelected.valueAt(i));
        }
        pendingSelected.clear();
    }

    /** False keeps the panel up when the container outside it is tapped. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Runs when the panel has been shown. */
    protected void onShow() {
    }

    /** Runs when the panel has been hidden. */
    protected void onHide() {
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void initViews();

    protected abstract void animateIn();

    protected abstract void animateOut();
}

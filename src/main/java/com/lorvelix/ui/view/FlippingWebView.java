package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that reports its scrolling so its screen can hide the header while the user reads
 * down and show it again on the way up or at the top of the page.
 */
public class FlippingWebView extends WebView implements IFlipWebView {

    /** What the screen does when its top menu is to open or close. */
    public interface TopMenuLayoutAction {
        void open();

        void close();
    }

    private OnScrollChangedCallback scrollCallback;
    private LayoutStateCallBack layoutStateCallBack;
    private boolean headerShown = true;
    /** Whether the header follows the scrolling (off for pages opened unflipped). */
    private boolean headerFree = true;
    private boolean menuLayoutShown;

    public FlippingWebView(Context context) {
        super(context);
    }

    public FlippingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        scrollCallback = callback;
    }

    public void setLayoutStateCallBack(LayoutStateCallBack callBack) {
        layoutStateCallBack = callBack;
    }

    public void setHeaderViewShowState(boolean show) {
        headerShown = show;
    }

    public void setHeaderViewShowStateFree(boolean free) {
        headerFree = free;
    }

    public void setMenuLayoutShowState(boolean shown) {
        menuLayoutShown = shown;
    }

    public boolean isHeaderViewShown() {
        return headerShown;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!headerFree) {
            return;
        }
        if (scrollCallback != null) {
            scrollCallback.onScroll(t - oldt);
        }
        if (t == 0 && layoutStateCallBack != null) {
            layoutStateCallBack.resetUiState();
        }
    }
}

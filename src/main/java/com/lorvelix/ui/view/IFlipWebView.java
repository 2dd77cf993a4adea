package com.lorvelix.ui.view;

/**
 * What a web view that hides its screen's header while the page scrolls tells its screen.
 */
public interface IFlipWebView {

    interface OnScrollChangedCallback {
        /** The page moved by dy pixels (positive: scrolled down). */
        void onScroll(int dy);
    }

    interface LayoutStateCallBack {
        /** The page is back at its top: the header belongs on screen again. */
        void resetUiState();
    }
}

package com.lorvelix.ui.view;

/**
 * The screen showing one music video's recorded clips (MVVideoListActivity): told by
 * MVVideoDataController to redraw its background and its date line after a clip is deleted.
 */
public interface MVVideoView {

    void updateBg();

    void updateDate();
}

package com.lorvelix.listener;

import com.lorvelix.ui.controller.BaseController;

/**
 * Hears the camera settings panel: the flash mode, the delayed (paused) start, and help.
 */
public interface FlashListener extends BaseController.ControllerListener {
    void onFlashModeChanged(String flashMode);

    void onPausedChanged(boolean paused);

    void onHelpClicked();
}

package com.lorvelix.listener;

import com.lorvelix.ui.controller.BaseController;

/**
 * Hears the recording speed chosen: the button's id and the speed (0.25 to 4).
 */
public interface SpeedListener extends BaseController.ControllerListener {
    void onSpeedChanged(int speed, float s);
}

package com.lorvelix.ui.controller;

import com.lorvelix.data.ProtocolHandlers;

/**
 * Switches the main screen's tab from any screen: the main screen's handler takes the index.
 */
public class MainTabController {

    public static void selectTab(int index) {
        ProtocolHandlers.getInstance().chanceHandler.sendNotify(Integer.valueOf(index));
    }
}

package com.lorvelix.controller;

import com.lorvelix.utils.BaseEngine;

/**
 * The screens' own notices: a forward finished (transitMsgObservable) and the chat screens should
 * refresh (chatUiObservable).
 */
public class QDHandlers {

    private static QDHandlers instance;

    public final BaseEngine transitMsgObservable = new BaseEngine(4120);
    public final BaseEngine chatUiObservable = new BaseEngine(4121);

    public static synchronized QDHandlers getInstance() {
        if (instance == null) {
            instance = new QDHandlers();
        }
        return instance;
    }
}

/*
 * Maps a message type to the singleton engine that handles it by switching on the type's decimal
 * string. Any other type yields null.
 */
package com.lorvelix.components.common.model;

import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.h5.model.H5MsgEngine;
import com.lorvelix.components.story.model.StoryMsgEngine;

public class MsgHandlerFactory {
    public static MsgDispatcher.IMsgHandler getInstance(int type) {
        switch (type + "") {
            case "20000001":
                return DriftMsgEngine.getInstance();
            case "20000005":
                return StoryMsgEngine.getInstance();
            // This type has a case here but is absent from MsgDispatcher's type list, so
            // receiveNotify never asks for it.
            case "20000006":
                return H5MsgEngine.getInstance();
        }
        return null;
    }
}

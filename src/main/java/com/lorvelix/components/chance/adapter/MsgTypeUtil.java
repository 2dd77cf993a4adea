/*
 * Holds the message direction constants and system-message type constants, and packs a type and a
 * direction into one signed key.
 */
package com.lorvelix.components.chance.adapter;

public class MsgTypeUtil {

    public static final int DIRECT_MINE = 0;
    public static final int DIRECT_OTHER = 1;

    public static class SysMsgType {
        public static final int MESSAGE_TYPE_TIME_TITLE = 0;
        public static final int MESSAGE_TYPE_LORDING = 1;
        public static final int MESSAGE_TYPE_TIP = 2;
    }

    // 类型左移4位，方向用正负号区分
    public static int getType(int type, int direction) {
        // Type 1000006 gives 16000096 for DIRECT_MINE and -16000096 for any other direction; type
        // 0 gives 0 either way.
        return direction == DIRECT_MINE ? type << 4 : -type << 4;
    }

}

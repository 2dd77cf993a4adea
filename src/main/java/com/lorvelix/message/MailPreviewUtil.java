package com.lorvelix.message;

import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.message.model.content.ImageContent;

/**
 * The one-line preview a conversation row shows for its last message.
 */
public class MailPreviewUtil {

    /**
     * A duration in seconds as m:ss, e.g. 75 gives 1:15.
     */
    public static String durationPreview(int seconds) {
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Text messages show their text; the other types show what kind of message they are.
     */
    public static String groupMsgPreview(QdGroupMsg msg) {
        switch (msg.msgtype) {
            case 1001:
            case 1020:
                return msg.content;
            case 1002:
                return "[图片]";
            case 1003:
                return "[语音]";
            case 1005:
                return "[视频]";
            case 1019:
                return "[表情]";
            default:
                return msg.content;
        }
    }

    /**
     * A snap with a keep time shows the time; any other media shows its text.
     */
    public static String mediaPreview(String content, String extra) {
        KeepTimeMessageExtra keepTime = new KeepTimeMessageExtra(extra);
        if (keepTime.keepTime > 0) {
            return durationPreview(keepTime.keepTime);
        }
        ImageContent imageContent = ImageContent.parse(content);
        return imageContent.text == null ? content : imageContent.text;
    }
}

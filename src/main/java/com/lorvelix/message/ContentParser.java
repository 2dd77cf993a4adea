package com.lorvelix.message;

import com.lorvelix.message.model.content.MsgContent;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.JsonUtil;

import java.io.File;

/**
 * Checks a stored message's content against its type before it is sent: text types need text,
 * the media and story types need their JSON, a voice message (one-to-one 3, group 1003) goes as the
 * recording its content names. Content that does not fit gives null.
 */
public class ContentParser {

    public static MsgContent parse(int msgtype, String content) {
        if (content == null) {
            return null;
        }
        switch (msgtype) {
            case 21:
            case 22:
            case 26:
            case 29:
            case 31:
            case 32:
                if (JsonUtil.parse(content) == null) {
                    return null;
                }
                break;
            case 3:
            case 1003:
                File voice = new File(content);
                return voice.isFile() ? new MsgContent(FileUtils.readBytes(voice)) : null;
            default:
                break;
        }
        return new MsgContent(content);
    }
}

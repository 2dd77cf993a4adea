/*
 * Keeps one process-wide set of BaseEngine objects, each built from a number, as public fields
 * reached through getInstance. All of them are created together the first time the singleton is
 * requested. Nothing here registers, replaces or releases them. MailerDispatcher uses the sender
 * engine to send a notify when a kick-out arrives.
 */
package com.lorvelix.data;

import com.lorvelix.utils.BaseEngine;

public class ProtocolHandlers {

    /**
     * state starts at 0 and is public; nothing in this class reads or changes it.
     */
    public int state = 0;

    private static ProtocolHandlers instance = null;

    /**
     * The meaning of each constructor number is decided inside BaseEngine. This class only pairs a
     * field name with a number. 4166 is also passed to retryHandler below.
     */
    public BaseEngine chatMessageHandler = new BaseEngine(4166);
    public BaseEngine chatAckHandler = new BaseEngine(4183);
    /**
     * 4167 is also passed to downloadHandler below.
     */
    public BaseEngine groupHandler = new BaseEngine(4167);
    public BaseEngine groupMemberHandler = new BaseEngine(4168);
    /**
     * MailerDispatcher calls sendNotify(null) on this engine when it handles a kick-out notify.
     */
    public BaseEngine sender = new BaseEngine(256);
    public BaseEngine receiver = new BaseEngine(257);
    public BaseEngine heartbeatHandler = new BaseEngine(258);
    public BaseEngine fileHandler = new BaseEngine(259);
    public BaseEngine contactHandler = new BaseEngine(260);
    public BaseEngine blacklistHandler = new BaseEngine(278);
    public BaseEngine profileHandler = new BaseEngine(273);
    public BaseEngine friendHandler = new BaseEngine(262);
    public BaseEngine friendRequestHandler = new BaseEngine(263);
    public BaseEngine pinHandler = new BaseEngine(265);
    public BaseEngine tagHandler = new BaseEngine(264);
    public BaseEngine vipHandler = new BaseEngine(4103);
    public BaseEngine moneyHandler = new BaseEngine(4114);
    public BaseEngine chanceHandler = new BaseEngine(4185);
    public BaseEngine feedHandler = new BaseEngine(4113);
    public BaseEngine commentHandler = new BaseEngine(4115);
    public BaseEngine likeHandler = new BaseEngine(4116);
    public BaseEngine systemHandler = new BaseEngine(272);
    public BaseEngine versionHandler = new BaseEngine(4117);
    public BaseEngine settingHandler = new BaseEngine(4118);
    public BaseEngine privacyHandler = new BaseEngine(4119);
    public BaseEngine searchHandler = new BaseEngine(4120);
    public BaseEngine reportHandler = new BaseEngine(4121);
    public BaseEngine roomHandler = new BaseEngine(4128);
    public BaseEngine roomMemberHandler = new BaseEngine(4130);
    public BaseEngine roomNoticeHandler = new BaseEngine(4133);
    public BaseEngine roomSettingHandler = new BaseEngine(4134);
    public BaseEngine roomPinHandler = new BaseEngine(4136);
    /**
     * StoryShareTask's sends: the Snapshot as each send starts and ends.
     */
    public BaseEngine roomQrHandler = new BaseEngine(4162);
    public BaseEngine mailHandler = new BaseEngine(275);
    public BaseEngine mailReadHandler = new BaseEngine(4145);
    public BaseEngine mailDeleteHandler = new BaseEngine(276);
    public BaseEngine mailSyncHandler = new BaseEngine(277);
    public BaseEngine mediaHandler = new BaseEngine(4148);
    public BaseEngine mediaUploadHandler = new BaseEngine(4149);
    public BaseEngine mediaDownloadHandler = new BaseEngine(4150);
    public BaseEngine avatarHandler = new BaseEngine(4151);
    public BaseEngine backgroundHandler = new BaseEngine(4152);
    public BaseEngine roomListHandler = new BaseEngine(4160);
    public BaseEngine sessionHandler = new BaseEngine(4184);
    public BaseEngine recallHandler = new BaseEngine(4161);
    public BaseEngine downloadHandler = new BaseEngine(4167);
    public BaseEngine readReceiptHandler = new BaseEngine(4163);
    public BaseEngine receiptHandler = new BaseEngine(4186);
    public BaseEngine typingHandler = new BaseEngine(4164);
    public BaseEngine onlineHandler = new BaseEngine(4178);
    public BaseEngine presenceHandler = new BaseEngine(4179);
    public BaseEngine deviceHandler = new BaseEngine(4180);
    public BaseEngine pushHandler = new BaseEngine(4165);
    public BaseEngine tokenHandler = new BaseEngine(4176);
    public BaseEngine cookieHandler = new BaseEngine(4129);
    public BaseEngine logHandler = new BaseEngine(4104);
    public BaseEngine statHandler = new BaseEngine(4105);
    public BaseEngine versionCheckHandler = new BaseEngine(1003);
    public BaseEngine errorHandler = new BaseEngine(4132);
    public BaseEngine retryHandler = new BaseEngine(4166);
    public BaseEngine timeoutHandler = new BaseEngine(4177);
    public BaseEngine keepAliveHandler = new BaseEngine(4181);
    public BaseEngine reconnectHandler = new BaseEngine(4182);

    private ProtocolHandlers() {

    }

    /**
     * Synchronization makes concurrent first calls build a single instance. Every caller then
     * shares the same non-final engine fields, so reassigning one affects all users.
     */
    public static synchronized ProtocolHandlers getInstance() {
        if (instance == null) {
            instance = new ProtocolHandlers();
        }
        return instance;
    }

}

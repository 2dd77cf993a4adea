/*
 * Handles socket events. Ping frames are only logged, and any other frame is decoded into a
 * qd_mailer and handed to MailerDispatcher. A disconnect marks login as not done and clears
 * sessions. A connect is passed to an optional ConnectListener, and a failed connect is passed to
 * LoginEngine.
 */
package com.lorvelix.data;

import com.lorvelix.group.LoginEngine;
import com.lorvelix.network.socket.SocketListener;
import com.lorvelix.session.SessionManager;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.Logger;

import qd.protocol.messages.qd_mailer;

/**
 * Socket 连接状态回调
 */
public class SocketCallback implements SocketListener {
    private ConnectListener listener;

    public SocketCallback(ConnectListener connectListener) {
        this.listener = connectListener;
    }

    @Override
    public void onMessage(byte[] message) {
        if (Protocol.isPingData(message)) { // Ping 类型消息
            Logger.log("QdSocketCallback", "Having received ping msg.");
        } else { // 业务消息
            // Throwable is caught so that a frame that fails to decode, or any error raised during
            // dispatch, is logged here instead of propagating out of onMessage.
            try {
                qd_mailer mailer = Protocol.compostToMsg(message);
                MailerDispatcher.getInstance().dispatch(mailer);
            } catch (Throwable e) {
                if (e instanceof Exception) {
                    ((Exception) e).printStackTrace();
                }
                Logger.log("QdSocketCallback", "handle msg dispatch exception.");
            }
        }
    }

    @Override
    public void onDisconnected() {
        Logger.log("QdSocketCallback", "socket disconnected...");
        LoginEngine.getInstance().loginDone = false;
        SessionManager.getInstance().clearSessions();
    }

    @Override
    public void onConnected() {
        Logger.log("QdSocketCallback", "socket connected...");
        // The listener given to the constructor may be null. In that case a connect is only
        // logged.
        if (null != listener) {
            listener.onConnected();
        }
    }

    @Override
    public void onConnectFailed() {
        // The next router address is tried, or a new dispatch made.
        LoginEngine.getInstance().onSocketConnectFailed();
    }

    public interface ConnectListener {
        public void onConnected();
    }
}

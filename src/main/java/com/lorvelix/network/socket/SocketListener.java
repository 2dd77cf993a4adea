package com.lorvelix.network.socket;

/**
 * Events of a socket link: connected, a frame body (or the 4 length bytes of a ping) received,
 * closed, and (from SocketConnector) the connect failed.
 */
public interface SocketListener {

    void onConnected();

    void onMessage(byte[] message);

    void onDisconnected();

    void onConnectFailed();
}

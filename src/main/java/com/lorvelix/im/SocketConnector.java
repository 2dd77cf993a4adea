/*
 * Keeps one socket link to a host and port. A daemon thread connects, then stays in receiveLoop
 * until the link ends. The connected and closed flags decide whether a failure is reported as a
 * failed connect or simply ends in close().
 */
package com.lorvelix.im;

import com.lorvelix.network.socket.SocketClient;
import com.lorvelix.network.socket.SocketListener;
import com.lorvelix.utils.Logger;

import java.io.IOException;

/**
 * The socket link to the message router: connects on its own thread, then reads frames until the
 * link closes. A failed connect goes to the listener's onConnectFailed.
 */
public class SocketConnector {

    private static final String TAG = "SocketConnector";

    private final SocketClient client;
    /**
     * Both flags are volatile because the connector thread writes them and other threads read
     * them.
     */
    private volatile boolean connected;
    private volatile boolean closed;

    public SocketConnector(final SocketListener listener, final String host, final int port) {
        client = new SocketClient(listener);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    client.connect(host, port);
                    connected = true;
                    client.receiveLoop();
                } catch (Exception e) {
                    Logger.e(TAG, "socket " + host + ":" + port + " " + e);
                    // onConnectFailed fires only if the connect itself threw and close() had not
                    // run yet. An error thrown inside receiveLoop after a good connect falls
                    // through to close() instead.
                    if (!connected && !closed) {
                        closed = true;
                        listener.onConnectFailed();
                        return;
                    }
                }
                close();
            }
        }, "qd-socket");
        // As a daemon, this thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isConnected() {
        return !closed && client.isConnected();
    }

    public void send(byte[] data) throws IOException {
        client.send(data);
    }

    /**
     * synchronized plus the closed check make repeated calls do nothing after the first.
     */
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        client.close();
    }
}

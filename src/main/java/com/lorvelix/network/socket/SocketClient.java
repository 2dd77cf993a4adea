/*
 * Length-prefixed packet client over a blocking TCP socket. connect opens the socket and its data
 * streams and notifies the listener. send writes raw bytes, and receiveLoop blocks reading packets
 * and hands each body to the listener until the stream ends. close tears everything down and nulls
 * the streams, which the loop checks so that it stops reading.
 */
package com.lorvelix.network.socket;

import com.lorvelix.session.SessionManager;
import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.ErrorReporter;
import com.lorvelix.utils.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient {
	private Socket socket;
	private DataOutputStream outputStream;
	private DataInputStream inputStream;
	private int connectTimeout = 30 * 1000;

	private SocketListener listener;
	private static final String logTag = SocketClient.class.getSimpleName();

	public SocketClient(SocketListener listener) {
		this.listener = listener;
	}

	/**
	 * Any existing socket is closed first without notifying the listener. Streams are created only
	 * after a successful connect within the 30-second timeout.
	 */
	public void connect(String host, int port) throws IOException {

		if (socket != null) {
			socket.close();
			socket = null;
		}

		socket = new Socket();
		InetSocketAddress sockAdd = new InetSocketAddress(host, port);
		socket.connect(sockAdd, connectTimeout);
		if (isConnected()) {
			Logger.debug(logTag, "connect " + host + ":" + port + " suc.");
			outputStream = new DataOutputStream(socket.getOutputStream());
			inputStream = new DataInputStream(socket.getInputStream());

			if (listener != null)
				listener.onConnected();
		} 
	}

	public boolean isConnected() {
		return (socket != null) ? socket.isConnected() : false;
	}

	public void send(byte data[]) throws IOException {
		// Silently drops data before connect or after close, and drops null data.
		if (outputStream == null || data == null)
			return;

		outputStream.write(data);
		outputStream.flush();
	}

	/**
	 * Errors during teardown are logged and swallowed. The finally block always fires
	 * onDisconnected, even when no socket was open, and clears all three fields.
	 */
	public void close() {
		try {
			if (socket != null) {
				if (!socket.isInputShutdown())
					socket.shutdownInput();
				if (!socket.isOutputShutdown())
					socket.shutdownOutput();

				if (outputStream != null)
					outputStream.close();
				if (inputStream != null)
					inputStream.close();

				socket.close();
			}
		} catch (Exception e) {
			Logger.debug(logTag, "close socket exception. here goto finally, so don't care.");
			e.printStackTrace();
		} finally {
			if (listener != null)
				listener.onDisconnected();

			outputStream = null;
			inputStream = null;
			socket = null;
		}
	}

	/**
	 * Fills buf completely across partial reads; returns false if the stream ends first.
	 */
	private boolean readFull(byte[] buf) throws IOException {
		int off = 0;
		while (off < buf.length) {
			int n = inputStream.read(buf, off, buf.length - off);
			if (n < 0)
				return false;
			off += n;
		}
		return true;
	}

	public void receiveLoop() throws IOException {
		if (inputStream == null)
			return;

		while (true) {
            // Runs at the start of every iteration, before the blocking header read.
            SessionManager.getInstance().onReadLoop();
			// read
			byte[] headerData = new byte[2];
			if (inputStream == null || !readFull(headerData))
				break;
			short len;
			byte[] tmp;
			byte[] lenData;
			// A flagged header is followed by four length bytes; otherwise the two header bytes
			// plus two more read bytes form the four length bytes.
			if (Protocol.isFlag(headerData)) {
				len = 4;
				tmp = new byte[len];
				if (!readFull(tmp))
					break;
				lenData = tmp;
			} else {
				len = 2;
				tmp = new byte[len];
				if (!readFull(tmp))
					break;
				byte[] tmp1 = new byte[headerData.length + tmp.length];
				tmp1[0] = headerData[0];
				tmp1[1] = headerData[1];
				tmp1[2] = tmp[0];
				tmp1[3] = tmp[1];
				lenData = tmp1;
			}
			PacketHeader header = new PacketHeader();
			header.decode(lenData, 0);
			int packetLen = header.getLength();
			if (packetLen == 0) {
				// zero-length packet: only the length data is passed on
				if (this.listener != null) {
					this.listener.onMessage(lenData);
				}
				continue;
			}
			packetLen -= 2;
			// The decoded length also counts two header bytes and the extra bytes just read. For
			// example, an unflagged length of 10 gives 10 - 2 - 2 = 6 body bytes, and a flagged
			// length of 10 gives 10 - 2 - 4 = 4.
			int bodyLen = packetLen - tmp.length;
			// Bodies above 5 * 1048576 = 5242880 bytes are reported with the raw header bytes,
			// then abort the loop with an unchecked exception.
			if (bodyLen > 1048576*5) {
				try {
					String lenMsg = "lenData:";
					for (int i = 0; i < lenData.length; i++) {
						lenMsg = lenMsg + lenData[i] + "|";
					}
					lenMsg = lenMsg + "header:";
					for (int i = 0; i < headerData.length; i++) {
						lenMsg = lenMsg + headerData[i] + "|";
					}
					ErrorReporter.report("SocketBase-read-lengthError:" + lenMsg);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				throw new RuntimeException("length large!!!");
			}
			if (bodyLen < 0) {
				throw new IOException("invalid packet length: " + header.getLength());
			}
			byte[] body = new byte[bodyLen];

			if (inputStream == null)
				break;
			int index = 0;
            try {
                int readLen = 0;
                // Reads until bodyLen bytes arrive. If the stream ends first, the check below
                // leaves the receive loop instead of delivering a partial body.
                int n = inputStream.read(body, index, body.length
                        - index - readLen);
                if (n > 0)
                    readLen += n;
                while (readLen < bodyLen) {
                    if (inputStream == null)
                        break;
                    n = inputStream.read(body, index + readLen,
                            body.length - index - readLen);
                    if (n < 0)
                        break;
                    readLen += n;
                }
                if (readLen < bodyLen)
                    break;

                if (this.listener != null)
                    this.listener.onMessage(body);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.report("SocketBase-read-readException:"+e.getMessage());
            }
		}
	}

}

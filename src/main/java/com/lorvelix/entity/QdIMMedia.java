/*
 * Packs and unpacks a framed media payload: a 4-byte length header, then that many bytes of JSON
 * text, then the raw file bytes. The constructor splits a received byte array into json and data,
 * and encode builds such an array from a JSON object and a file path.
 */
package com.lorvelix.entity;

import android.text.TextUtils;

import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：
 * 1. 编码byte[]
 * 2. 解码byte[]
 */
public class QdIMMedia implements Serializable {
	private static final long serialVersionUID = -6708214665637707495L;
	public JSONObject json;
	public byte[] data;
	public int len;

	public QdIMMedia(byte[] bytes) {
		//前4个字节表示后面开始的字节数组的长度值
		if (bytes == null || bytes.length < 4) {
			json = null;
			return;
		}
		byte[] lb = new byte[4];
		System.arraycopy(bytes, 0, lb, 0, 4);
		len = PacketHeader.parseLength(lb);
		Logger.log("WLTest", "len:" + len);
		// The length in the header must fit in the bytes after the header and must not exceed one
		// million; otherwise json and data both stay null. For example, 10 bytes whose header says
		// 4 give 4 JSON bytes and 2 data bytes.
		if (len < 0 || len > 1000 * 1000 || len > bytes.length - 4) {
			json = null;
		} else {
			byte[] jsonb = new byte[len];
			System.arraycopy(bytes, 4, jsonb, 0, len);
			try {
				json = new JSONObject(ProtocolCodec.fromBytes(jsonb));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			data = new byte[bytes.length - 4 - len];
			System.arraycopy(bytes, 4 + len, data, 0, bytes.length - 4 - len);
		}
	}

	/**
	 * <p>将json串和文件封装成byte[]返回
	 * <p><b>调用者需要保证参数不为空</b></p>
	 *
	 * @param jobj json串
	 * @param path 文件路径
	 * @return 返回针对阅后即焚的json串和文件封装成byte[]
	 */
	public byte[] encode(JSONObject jobj, String path) {
		String string = NBSJSONObjectInstrumentation.toString(jobj);
		byte[] jsonb = ProtocolCodec.encode(string);
		int jsonLen = jsonb.length;
		byte[] outgoingMediab;
		int mediaLen = 0;
		// 发送媒体文件本身的字节数组
		outgoingMediab = null;
		// When path is empty or readBytes returns null, mediaLen stays 0 and the output holds only
		// the header and the JSON.
		if (!TextUtils.isEmpty(path)) {
			outgoingMediab = FileUtils.readBytes(path);
		}
		if (outgoingMediab != null) {
			mediaLen = outgoingMediab.length;
		}
		// The header records only the JSON length; the size of the media part follows from the
		// total array length.
		PacketHeader packetHeader = new PacketHeader(jsonLen);
		byte[] head = packetHeader.toBytes();
		byte[] allBytes = new byte[4 + jsonLen + mediaLen];

		// 前四个字节为head
		System.arraycopy(head, 0, allBytes, 0, 4);
		// 然后是json数组
		System.arraycopy(jsonb, 0, allBytes, 4, jsonLen);
		// 然后是发送字节数组
		if (mediaLen > 0)
			System.arraycopy(outgoingMediab, 0, allBytes, 4 + jsonLen, mediaLen);
		return allBytes;
	}

	/**
	 * <p>返回json是否为空
	 * @return 返回json是否为空（true表示为空）
	 */
	public boolean isJsonEmpty(){
		return null == json || 0 == json.length();
	}

	/**
	 * <p>返回附加的字节数组部分是否为空
	 * @return 返回附加的字节数组部分是否为空（true表示为空）
	 */
	public boolean isExtraBytesEmpty(){
		return null == data || 0 == data.length;
	}
}

/*
 * Decodes a get-group response into a QdGroupInfo. getGroupInfo maps the group's key/value pairs
 * onto typed fields and serializes its member list into a JSON array string. makeJSONMember builds
 * one JSON object per member. Both helpers are static and take only the wire objects, so they can
 * be called without a GroupGetResp instance.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.ProtocolNumbers;
import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.gp_get_group_res;
import qd.protocol.messages.gp_group;
import qd.protocol.messages.gp_kv;
import qd.protocol.messages.gp_member;
import qd.protocol.messages.qd_mailer;

public class GroupGetResp extends ServiceResp {

	public Integer memCount;
	public Integer maxMemCount;
	public Integer ret;
	public QdGroupInfo group;


	public GroupGetResp(qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			gp_get_group_res getGp = gpmailer.response.get_group;
			ret = getGp.result;
			// group stays null both when gpmailer is null and when the response carries no group.
			group = getGroupInfo(getGp.group);
		}
	}

	/**
	 * Returns null for a null group. Unrecognised group keys are ignored without logging, and a
	 * repeated key overwrites the earlier value.
	 */
	public static QdGroupInfo getGroupInfo(gp_group gp){
		if(gp == null) {
			return null;
		}
		QdGroupInfo info = new QdGroupInfo();
		info.gid = gp.id;
		// default as -1
		info.mute = -1;
		for (int i = 0; i < gp.set.size(); i++) {
			gp_kv kv = gp.set.get(i);
			if ("name".equals(kv.key)) {
				info.name = ProtocolCodec.decodeString(kv.value);
			} else if ("owner".equals(kv.key)) {
				info.owner = ProtocolCodec.decodeString(kv.value);
			} else if ("member_count".equals(kv.key)) {
				info.member_count = PacketHeader.toInt(kv.value);
			} else if ("max_member_count".equals(kv.key)) {
				info.max_membere_count = PacketHeader.toInt(kv.value);
			} else if ("type".equals(kv.key)) {
				info.type = PacketHeader.toInt(kv.value);
			} else if ("state".equals(kv.key)) {
				info.stat = PacketHeader.toInt(kv.value);
			}else if ("top".equals(kv.key)) {
				info.top = PacketHeader.toInt(kv.value);
			}else if ("mute".equals(kv.key)) {
				info.mute = PacketHeader.toInt(kv.value);
			}else if ("position".equals(kv.key)) {
				info.position = ProtocolCodec.decodeString(kv.value);
			}else if ("blackout_end_time".equals(kv.key)) {
				info.blackout_end_time = PacketHeader.toInt(kv.value);
			}else if ("last_message_id".equals(kv.key)) {
				// Decoded through ProtocolNumbers.toLong rather than PacketHeader.toInt, unlike
				// the other numeric keys.
				info.last_message_id = ProtocolNumbers.toLong(kv.value);
			}else if ("qr_code".equals(kv.key)
					&& kv.value != null && kv.value.size() > 0
					) {
				info.qr_code = PacketHeader.toInt(kv.value);
			}
		}
		// Members are added in the order received, so a group with no members yields the string
		// "[]".
		JSONArray array = new JSONArray();
		for (int i = 0; i < gp.members.size(); i++) {
			gp_member member = gp.members.get(i);
			JSONObject jsonMem = makeJSONMember(member);
			array.put(jsonMem);
		}
		info.member = NBSJSONArrayInstrumentation.toString(array);
		return info;
	}

	/**
	 * Always puts the member id under "jid", then adds only the four known keys and skips the
	 * rest. A JSONException is printed and the object built so far is returned, so callers may get
	 * a partial member.
	 */
	public static JSONObject makeJSONMember(gp_member member) {
		JSONObject jsonMem = new JSONObject();
		try {
			jsonMem.put("jid", member.id);
			for (int j = 0; j < member.set.size(); j++) {
				gp_kv kvMem = member.set.get(j);
				if ("nickname".equals(kvMem.key)) {
					jsonMem.put("nickname", ProtocolCodec.decodeString(kvMem.value));
				} else if ("avatar".equals(kvMem.key)) {
					jsonMem.put("avatar", ProtocolCodec.decodeString(kvMem.value));
				} else if ("self_nickname".equals(kvMem.key)) {
					jsonMem.put("self_nickname", ProtocolCodec.decodeString(kvMem.value));
				} else if ("common_contact".equals(kvMem.key)) {
					jsonMem.put("common_contact", PacketHeader.toInt(kvMem.value));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonMem;
	}
}

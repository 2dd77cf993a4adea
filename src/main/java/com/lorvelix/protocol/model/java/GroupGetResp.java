/*
 * Converts a get-group response into a GroupInfo. getGroupInfo is static, and GroupListResp calls
 * it for each listed group, so both responses decode groups the same way. It reads the group id
 * and walks the key/value settings to fill the scalar fields. Each member becomes a JSON object
 * via MemberConverter, and the whole array is stored as a single JSON string.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.data.MemberConverter;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.codec.parser.BoolParser;
import com.lorvelix.codec.parser.LongParser;

import org.json.JSONArray;
import org.json.JSONObject;

import qd.protocol.messages.GpMailer$gp_get_group_res;
import qd.protocol.messages.GpMailer$gp_group;
import qd.protocol.messages.GpMailer$gp_kv;
import qd.protocol.messages.GpMailer$gp_member;
import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupGetResp extends ServiceResp {

	public GroupGetResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			GpMailer$gp_get_group_res res = gpmailer.getResponse().getGetGroup();
			ret = res.getResult();
			group = getGroupInfo(res.getGroup());
		}
	}
	
	public int ret; // 0 成功
	public GroupInfo group;
	public int maxMemCount;
	public int memCount;

	public static GroupInfo getGroupInfo(GpMailer$gp_group pbGroup) {
		GroupInfo group = null;
		// A null input returns null, not an empty GroupInfo.
		if (pbGroup == null) {
			return null;
		}

		group = new GroupInfo();
		group.gid = pbGroup.getId();
		// mute starts at -1 so a group with no mute setting can be told apart from one whose mute
		// is 0.
		group.mute = -1;
		// Settings are matched by exact key; unknown keys are skipped silently, and a repeated key
		// keeps its last value.
		for (int j = 0; j < pbGroup.getSetCount(); j++) {
			GpMailer$gp_kv key = pbGroup.getSetList().get(j);
			if ("name".equals(key.getKey())) {
				group.name = key.getValue().toStringUtf8();
			} else if ("owner".equals(key.getKey())) {
				group.owner = key.getValue().toStringUtf8();
			} else if ("member_count".equals(key.getKey())) {
				group.member_count = BoolParser.parseInt(key.getValue());
			} else if ("max_member_count".equals(key.getKey())) {
				group.max_membere_count = BoolParser.parseInt(key.getValue());
			} else if ("type".equals(key.getKey())) {
				group.type = BoolParser.parseInt(key.getValue());
			} else if ("state".equals(key.getKey())) {
				group.stat = BoolParser.parseInt(key.getValue());
			} else if ("top".equals(key.getKey())) {
				group.top = BoolParser.parseInt(key.getValue());
			} else if ("mute".equals(key.getKey())) {
				group.mute = BoolParser.parseInt(key.getValue());
			} else if ("position".equals(key.getKey())) {
				group.position = key.getValue().toStringUtf8();
			} else if ("blackout_end_time".equals(key.getKey())) {
				group.blackout_end_time = BoolParser.parseInt(key.getValue());
			} else if ("last_message_id".equals(key.getKey())) {
				// last_message_id is the only setting read as a long, via LongParser; the other
				// numeric settings go through BoolParser.parseInt.
				group.last_message_id = LongParser.parseLong(key.getValue());
			}
		}
		// Members are always serialized, so a group with no members gets the string [] rather than
		// null.
		JSONArray members = new JSONArray();
		for (int j = 0; j < pbGroup.getMembersCount(); j++) {
			GpMailer$gp_member mem = pbGroup.getMembers(j);
			JSONObject obj = MemberConverter.getInstance().convert(mem);
			members.put(obj);
		}
		group.member = members.toString();

		return group;
	}
}

/*
 * Turns a get-buddy-list response into QdUserInfo objects. The constructor stores the result code
 * and passes each qd_buddy to parseFromQdbuddy, which walks the buddy's key/value attributes and
 * fills the matching field, decoding text values through ProtocolCodec.decodeString and the others
 * through PacketHeader.decodeValue. Unknown keys are only logged.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_buddy;
import qd.protocol.messages.qd_get_buddy_list_res;
import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;

public class GetBuddyListResp extends MsgResp {
    private final static String TAG = GetBuddyListResp.class.getSimpleName();

    public Integer ret;
    /**
     * Filled in server order; it stays empty when the response has no buddies list, while ret is
     * still set.
     */
    public List<QdUserInfo> buddys = new ArrayList<QdUserInfo>();

    public GetBuddyListResp(qd_mailer msg) {
        super(msg);
        qd_get_buddy_list_res buddyListRes = msg.response_set.qd_get_buddy_list;
        ret = buddyListRes.qd_result;
        List<qd_buddy> buddyList = buddyListRes.buddies;
        if(buddyList != null) {
            for (int i = 0; i < buddyList.size(); i++) {
                // parseFromQdbuddy returns null for a null entry and that null is added as is, so
                // readers of buddys should allow null elements.
                buddys.add(parseFromQdbuddy(buddyList.get(i)));
            }
        }
    }

    private QdUserInfo parseFromQdbuddy(qd_buddy qbuddy){
        if(qbuddy == null)
            return null;
        QdUserInfo userInfo = new QdUserInfo();
        userInfo.jid = qbuddy.buddy_jid;
        List<qd_kv> kvList = qbuddy.buddy_attributes;

        for(int i = 0;i < kvList.size();i++){
            qd_kv kv = kvList.get(i);

            // Keys match exactly and case-sensitively; if a key repeats, each match overwrites the
            // field, so the last value wins.
            if("nickname".equals(kv.qd_key)){
                // The "nickname" key fills alias, while "self_nickname" further down fills
                // nickname.
                userInfo.alias = ProtocolCodec.decodeString(kv.qd_value);
            } else if("avatar".equals(kv.qd_key)) {
                userInfo.avatar = ProtocolCodec.decodeString(kv.qd_value);
            } else if("self_nickname".equals(kv.qd_key)) {
                userInfo.nickname = ProtocolCodec.decodeString(kv.qd_value);
            } else if("pin_ids".equals(kv.qd_key)) {
                userInfo.pin_ids = ProtocolCodec.decodeString(kv.qd_value);
            } else if("scenario".equals(kv.qd_key)) {
                // scenario is read with PacketHeader.decodeValue, the class AddBuddyReq uses to
                // write the same key.
                userInfo.scenario = PacketHeader.decodeValue(kv.qd_value);
            } else if("meet_time".equals(kv.qd_key)) {
                userInfo.meet_time = PacketHeader.decodeValue(kv.qd_value);
            } else if("care".equals(kv.qd_key)) {
                userInfo.care = PacketHeader.decodeValue(kv.qd_value);
            } else if("common_contact".equals(kv.qd_key)) {
                userInfo.com_contact = PacketHeader.decodeValue(kv.qd_value);
            } else if("top".equals(kv.qd_key)) {
                userInfo.top = PacketHeader.decodeValue(kv.qd_value);
            } else if("mute".equals(kv.qd_key)) {
                userInfo.mute = PacketHeader.decodeValue(kv.qd_value);
            } else if("care_from".equals(kv.qd_key)) {
                userInfo.care_from = PacketHeader.decodeValue(kv.qd_value);
            } else if("star".equals(kv.qd_key)) {
                userInfo.star = PacketHeader.decodeValue(kv.qd_value);
            } else if("gender".equals(kv.qd_key)) {
                userInfo.gender = ProtocolCodec.decodeString(kv.qd_value);
            } else if("birthday".equals(kv.qd_key)) {
                userInfo.birthday = ProtocolCodec.decodeString(kv.qd_value);
            } else if("vip_type".equals(kv.qd_key)) {
                userInfo.vip_type = ProtocolCodec.decodeString(kv.qd_value);
            } else if("vip_jid".equals(kv.qd_key)) {
                userInfo.vip_jid = ProtocolCodec.decodeString(kv.qd_value);
            } else if("relation".equals(kv.qd_key)) {
                userInfo.is_relation = PacketHeader.decodeValue(kv.qd_value);
            } else {
                // The value is logged as the raw ByteString, not decoded, and no field is changed.
                Logger.i(TAG, "unparse kv [ key:" + kv.qd_key + ",value:" + kv.qd_value);
            }
        }


        // Fields with no matching key keep the values a fresh QdUserInfo has.
        return userInfo;
    }

}

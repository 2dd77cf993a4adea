/*
 * Collects the relationship state with one user: care values, star, blackboard text, that user's
 * contacts and three tag lists. The converting constructor maps every field of a
 * qd_user_relatedness, passing numbers through ProtocolNumbers and wrapping each contact and tag.
 * The static converter copies the scalar fields directly and takes only the contacts from a
 * temporary instance built by that constructor.
 */
package com.lorvelix.entity;

import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.protocol.codec.ProtocolNumbers;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_contact;
import qd.protocol.messages.qd_user_relatedness;

/**
 * Relationship data for one user. It is built either from the protocol message or from a
 * qd_user_relatedness.
 */
public class UserRelatedness {

    public String jid;

    public Integer care;

    //	对方的联系人总数
    public Integer contactTotal;

    public List<QdContact> contacts;

    /*
     星标状态
    */
    public Integer star;

    public Integer careFrom;

    public Integer careNext;

    /*
     黑板报的内容
    */
    public String blackboard;

    /**
     * The tag lists start empty rather than null, so callers can iterate over them even when
     * nothing was loaded.
     */
    public List<MomentTag> tags = new ArrayList<MomentTag>();
    public List<MomentTag> tagsFrom = new ArrayList<MomentTag>();
    public List<MomentTag> tagsRec = new ArrayList<MomentTag>();

    public UserRelatedness() {
        super();
    }

    /**
     * The contacts, tags, tags_from and tags_rec lists of the message must be non-null, because
     * size() is called on each of them.
     */
    public UserRelatedness(qd_user_relatedness qdUserRelatedness) {
        super();
        jid = qdUserRelatedness.jid;
        care = ProtocolNumbers.toInt(qdUserRelatedness.care);
        contactTotal = ProtocolNumbers.toInt(qdUserRelatedness.contact_total);

        //contact list
        int contactListCnt = qdUserRelatedness.contacts.size();
        for (int i = 0; i < contactListCnt; i++) {
            qd_contact t_contact = qdUserRelatedness.contacts.get(i);
            QdContact contact = new QdContact();
            contact.name = t_contact.name;
            contact.jid = t_contact.jid;
            contact.nickname = t_contact.nickname;
            contact.avatar = t_contact.avatar;
            contact.cellphone = t_contact.cellphone;
            contact.note = t_contact.note;
            contact.raw_cellphone = t_contact.raw_cellphone;
            // contacts is created only when the first contact arrives, so a message with no
            // contacts leaves it null rather than empty.
            if (contacts == null) {
                contacts = new ArrayList<QdContact>();
            }
            contacts.add(contact);
        }

        star = ProtocolNumbers.toInt(qdUserRelatedness.star);
        careFrom = ProtocolNumbers.toInt(qdUserRelatedness.care_from);
        careNext = ProtocolNumbers.toInt(qdUserRelatedness.care_next);
        blackboard = qdUserRelatedness.blackboard;

        //tags ids
        int objCount = qdUserRelatedness.tags.size();
        for (int i = 0; i < objCount; i++) {
            MomentTag momentTag = new MomentTag(qdUserRelatedness.tags.get(i));
            tags.add(momentTag);
        }

        //tags_from ids
        objCount = qdUserRelatedness.tags_from.size();
        for (int i = 0; i < objCount; i++) {
            MomentTag momentTag = new MomentTag(qdUserRelatedness.tags_from.get(i));
            tagsFrom.add(momentTag);
        }

        //tags_rec ids
        objCount = qdUserRelatedness.tags_rec.size();
        for (int i = 0; i < objCount; i++) {
            MomentTag momentTag = new MomentTag(qdUserRelatedness.tags_rec.get(i));
            tagsRec.add(momentTag);
        }
    }

    /**
     * 将qd_userRelatedness转化成UserRelatedness
     */
    public static UserRelatedness convertQdUserRelatednessToUserRelatedness(qd_user_relatedness qdUserRelatedness) {
        // This conversion copies no tags, so all three tag lists stay empty. contacts are
        // converted as the other constructor does.
        if (null == qdUserRelatedness) {
            return null;
        }
        UserRelatedness userRelatedness = new UserRelatedness();

        userRelatedness.jid = qdUserRelatedness.jid;
        // Fields are assigned directly, without the ProtocolNumbers conversion the other
        // constructor uses.
        userRelatedness.care = qdUserRelatedness.care;
        userRelatedness.contactTotal = qdUserRelatedness.contact_total;

        userRelatedness.star = qdUserRelatedness.star;
        userRelatedness.careFrom = qdUserRelatedness.care_from;
        userRelatedness.careNext = qdUserRelatedness.care_next;
        userRelatedness.blackboard = qdUserRelatedness.blackboard;
        // Building a full instance only to get its contacts also converts every tag, and those
        // tags are then thrown away; a message with no contacts yields null here.
        userRelatedness.contacts = new UserRelatedness(qdUserRelatedness).contacts;
        return userRelatedness;
    }
}

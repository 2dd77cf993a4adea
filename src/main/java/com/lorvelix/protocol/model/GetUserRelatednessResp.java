/*
 * Converts a get-user-relatedness response into app types. Contacts become QdContact objects field
 * by field, and each of the three tag lists becomes a list of MomentTag built from the matching
 * protocol tag. Scalar fields such as care, star, contact_total and care_from are copied as they
 * are, and rels stays the protocol list. The four converted lists are created before parsing, so
 * they are empty rather than null when the response has no items.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.entity.QdContact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_contact;
import qd.protocol.messages.qd_get_user_relatedness_res;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_user_relatedness;


public class GetUserRelatednessResp extends MsgResp implements Serializable {
    private static final String TAG = "GetUserRelatednessResp";

    private static final long serialVersionUID = -366879569057722666L;

    public Integer ret;

    public int care;

    public int contact_total;

    public List<QdContact> contacts;

    public int star;

    public List<MomentTag> tags;

    public List<MomentTag> tags_from;

    public List<MomentTag> tags_rec;

    public int care_from;

    public List<qd_user_relatedness> rels;

    public GetUserRelatednessResp(qd_mailer mailer) {
        super(mailer);
        this.contacts = new ArrayList<QdContact>();
        this.tags = new ArrayList<MomentTag>();
        this.tags_from= new ArrayList<MomentTag>();
        this.tags_rec = new ArrayList<MomentTag>();
        qd_get_user_relatedness_res relatednessRes = mailer.response_set.qd_get_user_relatedness;
        this.ret = relatednessRes.result;
        this.care = relatednessRes.care;
        this.contact_total = relatednessRes.contact_total;
        // Only these seven fields are copied into each QdContact, and contacts keep their response
        // order.
        for (int i=0; i<relatednessRes.contacts.size(); i++) {
            qd_contact qdContact = relatednessRes.contacts.get(i);
            QdContact contact = new QdContact();
            contact.name = qdContact.name;
            contact.jid = qdContact.jid;
            contact.nickname = qdContact.nickname;
            contact.avatar = qdContact.avatar;
            contact.cellphone = qdContact.cellphone;
            contact.note = qdContact.note;
            contact.raw_cellphone = qdContact.raw_cellphone;
            contacts.add(contact);
        }
        this.star = relatednessRes.star;

        // tags, tags_from and tags_rec are filled separately and in response order, so each item
        // keeps the position it had in its protocol list.
        int tagsCount = relatednessRes.tags.size();
        for(int i = 0; i < tagsCount; i++){
             MomentTag tag = new MomentTag(relatednessRes.tags.get(i));
             tags.add(tag);
        }

        int tagsFromCount = relatednessRes.tags_from.size();
        for(int i  = 0; i < tagsFromCount; i++){
            MomentTag tag = new MomentTag(relatednessRes.tags_from.get(i));
            tags_from.add(tag);
        }

        int tagRecCount = relatednessRes.tags_rec.size();
        for(int i = 0; i < tagRecCount; i++){
            MomentTag tag = new MomentTag(relatednessRes.tags_rec.get(i));
            tags_rec.add(tag);
        }

        this.care_from = relatednessRes.care_from;
        // rels is not converted; it holds the response's own list.
        this.rels = relatednessRes.rels;

    }
}

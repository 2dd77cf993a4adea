/*
 * Unpacks the reply to a relatedness request into public fields: result code, care values, contact
 * total and contact list, star, three tag lists, and a list of UserRelatedness records. The
 * constructor does all the work. It copies scalar fields directly, builds a QdContact field by
 * field for each contact, and hands each tag and rel message to the MomentTag and UserRelatedness
 * constructors.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.entity.QdContact;
import com.lorvelix.entity.UserRelatedness;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer.qd_get_user_relatedness_res;
import qd.protocol.messages.QdMailer.qd_mailer;
import qd.protocol.messages.QdMessage.qd_contact;

public class GetUserRelatednessResp extends MsgResp implements Serializable {
    private static final String TAG = "GetUserRelatednessResp";

    private static final long serialVersionUID = -366879569057722666L;

    public int ret;

    public int care;

    public int contact_total;

    public List<QdContact> contacts;

    public int star;

    public List<MomentTag> tags;

    public List<MomentTag> tags_from;

    public List<MomentTag> tags_rec;

    public int care_from;

    public List<UserRelatedness> rels;

    public GetUserRelatednessResp(qd_mailer mailer) {
        super(mailer);
        // The lists are created before the reply is read, so each one stays empty rather than null
        // when the reply has none of that kind.
        this.contacts = new ArrayList<QdContact>();
        this.tags = new ArrayList<MomentTag>();
        this.tags_from= new ArrayList<MomentTag>();
        this.tags_rec = new ArrayList<MomentTag>();
        this.rels = new ArrayList<UserRelatedness>();
        qd_get_user_relatedness_res relatednessRes = mailer.getResponseSet().getQdGetUserRelatedness();
        this.ret = relatednessRes.getResult();
        this.care = relatednessRes.getCare();
        // contact_total is copied from its own field and is not derived from the size of the
        // contacts list.
        this.contact_total = relatednessRes.getContactTotal();
        // Copies seven fields per contact, and the list keeps the reply's order.
        for (int i=0; i<relatednessRes.getContactsCount(); i++) {
            qd_contact qdContact = relatednessRes.getContacts(i);
            QdContact contact = new QdContact();
            contact.name = qdContact.getName();
            contact.jid = qdContact.getJid();
            contact.nickname = qdContact.getNickname();
            contact.avatar = qdContact.getAvatar();
            contact.cellphone = qdContact.getCellphone();
            contact.note = qdContact.getNote();
            contact.raw_cellphone = qdContact.getRawCellphone();
            contacts.add(contact);
        }
        this.star = relatednessRes.getStar();

        // The three tag loops read the tags, tags_from and tags_rec repeated fields in turn. Each
        // count is read once before its loop.
        int tagsCount = relatednessRes.getTagsCount();
        for(int i = 0; i < tagsCount; i++){
             MomentTag tag = new MomentTag(relatednessRes.getTags(i));
             tags.add(tag);
        }

        int tagsFromCount = relatednessRes.getTagsFromCount();
        for(int i  = 0; i < tagsFromCount; i++){
            MomentTag tag = new MomentTag(relatednessRes.getTagsFrom(i));
            tags_from.add(tag);
        }

        int tagRecCount = relatednessRes.getTagsRecCount();
        for(int i = 0; i < tagRecCount; i++){
            MomentTag tag = new MomentTag(relatednessRes.getTagsRec(i));
            tags_rec.add(tag);
        }

        this.care_from = relatednessRes.getCareFrom();
        // Each rel is converted from the raw message by the UserRelatedness constructor, in reply
        // order.
        for (int i=0; i<relatednessRes.getRelsCount(); i++) {
            UserRelatedness rel = new UserRelatedness(relatednessRes.getRels(i));
            rels.add(rel);
        }

    }
}

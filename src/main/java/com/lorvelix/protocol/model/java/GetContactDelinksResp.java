/*
 * Reads the contact-delinks part of a response mailer into a result code and the contact list.
 * Unlike the buddy and dislikes responses, the entries stay as QdMessage.qd_contact protobuf
 * objects with no conversion.
 */
package com.lorvelix.protocol.model.java;

import java.io.Serializable;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetContactDelinksResp extends MsgResp implements Serializable {
    private static final String TAG = "GetUserResp";
    private static final long serialVersionUID = -366879569057722666L;

    /**
     * Stored exactly as received, so callers must check it themselves before trusting contacts.
     */
    public int ret;
    public List<QdMessage.qd_contact> contacts;

    public GetContactDelinksResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_contact_delinks_res res = mailer.getResponseSet().getQdGetContactDelinks();
        ret = res.getResult();
        contacts = res.getContactsList();
    }

}

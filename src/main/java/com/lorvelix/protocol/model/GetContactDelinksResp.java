/*
 * Response to a contact-delinks request: copies the result code and the list of contacts from the
 * decoded mailer's response set.
 */
package com.lorvelix.protocol.model;

import java.io.Serializable;
import java.util.List;

import qd.protocol.messages.qd_contact;
import qd.protocol.messages.qd_get_contact_delinks_res;
import qd.protocol.messages.qd_mailer;


public class GetContactDelinksResp extends MsgResp implements Serializable {
    private static final String TAG = "GetUserResp";
    /**
     * A fixed serialVersionUID keeps serialised copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -366879569057722666L;

    public Integer ret;
    public List<qd_contact> contacts;

    public GetContactDelinksResp(qd_mailer mailer) {
        super(mailer);
        qd_get_contact_delinks_res res = mailer.response_set.qd_get_contact_delinks;
        ret = res.result;
        contacts = res.contacts;
    }

}

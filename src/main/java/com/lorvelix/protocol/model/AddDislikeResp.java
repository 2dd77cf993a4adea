/*
 * Copies the add-dislike result code into ret after logging the raw response; a mailer lacking
 * that response makes the constructor throw NullPointerException.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.utils.Logger;

import qd.protocol.messages.qd_add_dislike_res;
import qd.protocol.messages.qd_mailer;

/**
 * Add Dislike Response
 *
 */
public class AddDislikeResp extends MsgResp {

    public Integer ret;

    public AddDislikeResp(qd_mailer msg) {
        super(msg);
        qd_add_dislike_res dislikeRes = msg.response_set.qd_add_dislike;
        Logger.i(AddDislikeResp.class.getSimpleName(), "res >>> " + dislikeRes);
        ret = dislikeRes.qd_result;
    }
}

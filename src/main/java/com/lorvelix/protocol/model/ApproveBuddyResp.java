/*
 * Response to an approve-buddy request: copies the result code of the approve-buddy part of the
 * decoded mailer's response set into ret.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_approve_buddy_res;
import qd.protocol.messages.qd_mailer;


public class ApproveBuddyResp extends MsgResp {
    public Integer ret;

    public ApproveBuddyResp(qd_mailer mailer){
        super(mailer);
        qd_approve_buddy_res res = mailer.response_set.qd_approve_buddy;
        ret = res.qd_result;
    }
}

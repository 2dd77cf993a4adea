/*
 * Response to an add-buddy request: copies the result code of the add-buddy part of the decoded
 * mailer's response set into ret.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_add_buddy_res;
import qd.protocol.messages.qd_mailer;


public class AddBuddyResp extends MsgResp {
    public Integer ret;


    public AddBuddyResp(qd_mailer mailer){
        super(mailer);
        qd_add_buddy_res res = mailer.response_set.qd_add_buddy;
        ret = res.qd_result;
    }
}

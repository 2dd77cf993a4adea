/*
 * Response to a delete-buddy request: copies the result code of the delete-buddy part of the
 * decoded mailer's response set into ret.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_delete_buddy_res;
import qd.protocol.messages.qd_mailer;


public class DeleteBuddyResp extends MsgResp {
    public Integer ret;

    public DeleteBuddyResp(qd_mailer mailer){
        super(mailer);
        qd_delete_buddy_res res = mailer.response_set.qd_delete_buddy;
        ret = res.qd_result;
    }
}

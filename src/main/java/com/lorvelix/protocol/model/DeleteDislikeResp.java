/*
 * Response to a delete-dislike request: copies the result code of the delete-dislike part of the
 * decoded mailer's response set into ret.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_delete_dislike_res;
import qd.protocol.messages.qd_mailer;


public class DeleteDislikeResp extends MsgResp {
    public Integer ret;


    public DeleteDislikeResp(qd_mailer mailer){
        super(mailer);
        qd_delete_dislike_res res = mailer.response_set.qd_delete_dislike;
        ret = res.qd_result;
    }
}

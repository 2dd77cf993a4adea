/*
 * Builds a pay_certify request for receiver "10000005". encode wraps the fields in a pay_request,
 * composes a pay mailer and stores its bytes in mReqBytes. ServiceReq.encode then wraps them in
 * the qd_service envelope.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.pay_certify_req;
import qd.protocol.messages.pay_request;


public class PayCertifyReq extends ServiceReq {

    private String mPlatform = "android";
    private String mEnviroment;
    private String mCertificate;
    private String mTransactionId;

    public PayCertifyReq(String enviroment, String cert, String id) {
        super("10000005");
        mEnviroment = enviroment;
        mCertificate = cert;
        mTransactionId = id;
    }

    @Override
    public byte[] encode() {
        pay_certify_req.Builder req = new pay_certify_req.Builder();
        // enviroment and platform are always set; certificate and transaction_id only when
        // non-null.
        req.enviroment(mEnviroment).platform(mPlatform);
        if (mCertificate != null)
            req.certificate(mCertificate);
        if (mTransactionId != null)
            req.transaction_id(mTransactionId);
        pay_request cmd_req = new pay_request.Builder().pay_certify(req.build()).build();
        // Each call draws a new pay serial from IdGenerator.nextId(). mReqBytes must be set before
        // super.encode() reads it.
        mReqBytes = Protocol.composePayMailer(IdGenerator.nextId(), 100001, null, cmd_req).encode();
        return super.encode();
    }
}

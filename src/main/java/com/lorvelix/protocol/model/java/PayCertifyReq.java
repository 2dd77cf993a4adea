/*
 * Encodes a payment-certify request for the pay service. The environment and the fixed "android"
 * platform are always set, while the certificate and transaction id are set only when non-null.
 * The request is composed into a pay mailer with a fresh IdGenerator id and type 100001. The bytes
 * are stored in mReqBytes before super.encode() is called.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.PayMailer$pay_certify_req;
import qd.protocol.messages.PayMailer$pay_certify_req$Builder;
import qd.protocol.messages.PayMailer$pay_request;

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
        PayMailer$pay_certify_req$Builder req = PayMailer$pay_certify_req.newBuilder();
        // A null environment throws here, since protobuf setters reject null; the two fields below
        // are checked for null instead.
        req.setEnviroment(mEnviroment).setPlatform(mPlatform);
        if (mCertificate != null)
            req.setCertificate(mCertificate);
        if (mTransactionId != null)
            req.setTransactionId(mTransactionId);
        PayMailer$pay_request cmd_req = PayMailer$pay_request.newBuilder().setPayCertify(req).build();
        mReqBytes = Protocol.composePayMailer(IdGenerator.nextId(), 100001, null, cmd_req).toByteArray();
        return super.encode();
    }
}

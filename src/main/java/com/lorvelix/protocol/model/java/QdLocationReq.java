/*
 * Sends the client's latitude, longitude and optional city code. encode() builds qd_location_req
 * inside a qd_request, composes a mailer under message type 100021, RC4-encrypts it with the
 * current key and length-prefixes the result. encodeReq also dumps the composed mailer for
 * logging.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

public class QdLocationReq extends MsgReq {
	private static final String TAG = QdLocationReq.class.getSimpleName();
	private Double mLat;
	private Double mLon;
	private String mCity;
	/**
	 * Longitude comes first in the argument list, and each coordinate is stored in its matching
	 * field.
	 */
	public QdLocationReq(Double lon, Double lat, String city) {
		super(100021, null,null, null, null);
		mLat = lat;
		mLon = lon;
		mCity = city;

	}

	@Override
	public byte[] encode() {
		QdMailer.qd_location_req.Builder qdbuilder =
				QdMailer.qd_location_req.newBuilder().setLatitude(mLat).setLongitude(mLon);
		// The city is optional; when it is null, the country/city code field is left out.
		if(mCity != null)
			qdbuilder.setCountryCityCode(mCity);

		QdMailer.qd_request qdRequest =
				QdMailer.qd_request.newBuilder().setQdLocation(qdbuilder).build();
		QdMailer.qd_mailer qd = encodeReq(TAG, qdRequest);
		return addLen(ByteCipher.encrypt(qd.toByteArray(),
				RC4Key.getInstance().curKey));
	}

	@Override
	protected QdMailer.qd_mailer encodeReq(String TAG, QdMailer.qd_request req) {
		QdMailer.qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
				senderType, receiverId, receiverType, serviceId);
		// The dump is skipped only when msgType is 100019, the type that ServiceReq passes.
		if (msgType != 100019){
			dumpReqStr(TAG, qdmailer.toString());
		}
		return qdmailer;
	}
}

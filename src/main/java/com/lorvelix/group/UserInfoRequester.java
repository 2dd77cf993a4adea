/*
 * Singleton that sends operation requests to a peer for the logged-in user. Each sendRequest call
 * builds a new ConversationRequest. It submits the current user's jid, peerId, requestId, opType
 * and payload, with the caller's callback wrapped in a RequestDoneAdapter bound to this instance.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.ConversationRequest;

import org.json.JSONObject;

public class UserInfoRequester {
	private static final String TAG = UserInfoRequester.class.getSimpleName();
	private static UserInfoRequester instance;
	/**
	 * Each code is parsed from a decimal string, so TYPE_CODE_3 is 20000003. Each OP_CODE constant
	 * equals the TYPE_CODE constant with the same suffix.
	 */
	public static final int TYPE_CODE_0 = Integer.parseInt("20000000");
	public static final int TYPE_CODE_3 = Integer.parseInt("20000003");
	public static final int TYPE_CODE_4 = Integer.parseInt("20000004");
	public static final int TYPE_CODE_1 = Integer.parseInt("20000001");
	public static final int TYPE_CODE_5 = Integer.parseInt("20000005");

	public static final int OP_CODE_0 = Integer.parseInt("20000000");
	public static final int OP_CODE_3 = Integer.parseInt("20000003");
	public static final int OP_CODE_4 = Integer.parseInt("20000004");
	public static final int OP_CODE_1 = Integer.parseInt("20000001");
	public static final int OP_CODE_5 = Integer.parseInt("20000005");


	private UserInfoRequester() {
	}

	public static UserInfoRequester getInstance() {
		// The class lock guards creation, so concurrent first calls still build only one instance.
		synchronized (UserInfoRequester.class) {
			if (instance == null) {
				instance = new UserInfoRequester();
			}
		}
		return instance;
	}

	public void sendRequest(String peerId, int requestId, int opType, JSONObject payload, ResultCallback callback) {
		ConversationRequest request = new ConversationRequest();
		request.submitOp(CurrentUserHolder.getCurUser().jid, peerId, requestId, opType, payload, new RequestDoneAdapter(this, callback));
	}
}

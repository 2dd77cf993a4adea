/*
 * Once the socket opened after a fresh dispatch connects, sends the init-login request with the
 * device id and with the account and callback held by its DispatchCallback.
 */
package com.lorvelix.group;

import com.lorvelix.data.SocketCallback;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

class DeviceIdCallback implements SocketCallback.ConnectListener {

    final DispatchCallback dispatchCallback;

    DeviceIdCallback(DispatchCallback dp) {
        dispatchCallback = dp;
    }

    @Override
    public void onConnected() {
        // device id..
        String deviceId = null;
        try {
            deviceId = DensityUtils.getDeviceId(QDApplication.getAppContext());
            Logger.log("LoginEngine", "deviceId:" + deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the device id lookup throws, deviceId stays null and the request still goes out. The
        // loginNow given to doLogin arrives here as resend and fills the reLogin slot.
        dispatchCallback.engine.sendLoginRequest(dispatchCallback.jid, dispatchCallback.mobile, dispatchCallback.pwd, deviceId,
                false, dispatchCallback.resend, dispatchCallback.callback);
    }
}

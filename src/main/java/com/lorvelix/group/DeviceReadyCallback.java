/*
 * Once a socket opened from the saved dispatch reply connects, sends the init-login request for
 * the stored user with loginNow true, reLogin false and no result callback.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.User;
import com.lorvelix.data.SocketCallback;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

class DeviceReadyCallback implements SocketCallback.ConnectListener {

    final LoginEngine engine;
    final User user;

    DeviceReadyCallback(LoginEngine e, User user) {
        engine = e;
        this.user = user;
    }

    @Override
    public void onConnected() {
        // Unlike DeviceIdCallback, a throwing device id lookup is not caught here.
        String deviceId = DensityUtils.getDeviceId(QDApplication.getAppContext());
        Logger.log("LoginEngine", "deviceId:" + deviceId);
        engine.sendLoginRequest(user.jid, user.mobile, user.pwd, deviceId, true,false,  null);
    }

}

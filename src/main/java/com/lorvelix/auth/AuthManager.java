package com.lorvelix.auth;

import com.lorvelix.db.bean.User;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.Logger;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the HTTP requests of the logged-in user: a date header is added, and the token is
 * HMAC-SHA1 (base64) of "METHOD\npath\ndate" keyed with the session key (or the given secret).
 */
public class AuthManager {

    private static final String TAG = "AuthManager";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * @return [0] the request to send, [1] the token
     */
    public static Object[] sign(Request request, boolean addDate) {
        User user = CurrentUserHolder.getCurUser();
        String key = user != null && user.sessionKey != null ? user.sessionKey : "";
        return signWithSecret(request, addDate, key);
    }

    public static Object[] signWithSecret(Request request, boolean addDate, String secret) {
        String date = request.header("X-Qudian-Date");
        if (addDate || date == null) {
            date = String.valueOf(System.currentTimeMillis() / 1000);
            request = request.newBuilder().header("X-Qudian-Date", date).build();
        }
        String text = request.method() + "\n" + request.url().encodedPath() + "\n" + date;
        String token;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((secret == null || secret.isEmpty() ? "-" : secret).getBytes(UTF8), "HmacSHA1"));
            token = Base64Util.encode(mac.doFinal(text.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new Object[]{request, token};
    }

    /**
     * A 401 reply means the signature was refused; it is only logged, the caller sees the error.
     */
    public static void handleResponse(Response response) {
        if (response != null && response.code() == 401) {
            Logger.e(TAG, "authorization refused: " + response.request().url());
        }
    }
}

package com.lorvelix.auth;

import com.lorvelix.db.bean.User;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the HTTP requests of the logged-in user: a Date header is added, and the token is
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
        String date = request.header("Date");
        if (addDate || date == null) {
            date = httpDate();
            request = request.newBuilder().header("Date", date).build();
        }
        return new Object[]{request, token(request.method(), request.url().encodedPath(), date, secret)};
    }

    /**
     * The same signature for a request made with HttpURLConnection (web pages); the date goes in
     * its Date header.
     */
    public static String sign(HttpURLConnection connection, boolean addDate) throws IOException {
        String date = connection.getRequestProperty("Date");
        if (addDate || date == null) {
            date = httpDate();
            connection.setRequestProperty("Date", date);
        }
        User user = CurrentUserHolder.getCurUser();
        return token(connection.getRequestMethod(), connection.getURL().getPath(), date,
                user != null ? user.sessionKey : null);
    }

    private static String httpDate() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    private static String token(String method, String path, String date, String secret) {
        String text = method + "\n" + path + "\n" + date;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((secret == null || secret.isEmpty() ? "-" : secret).getBytes(UTF8), "HmacSHA1"));
            return Base64Util.encode(mac.doFinal(text.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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

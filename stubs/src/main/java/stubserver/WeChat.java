// Local replacement of WeChat's sign-in server (not the real server), part of StubServer: the
// sns/ calls the app makes after WeChat's sign-in reply (wx/sns/oauth2/access_token with the
// one-time code, wx/sns/oauth2/refresh_token, wx/sns/userinfo). Each code is taken once; it stands
// for the WeChat user signed in on the device, made on first sign-in.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the sns calls with JSON from one synchronized method: a fresh code yields the device
 * user, created once, and tokens that token() records for later refresh and userinfo lookups.
 */
public class WeChat {

    /** A WeChat user: openid, unionid, nickname. */
    static class User {
        String openId;
        String unionId;
        String nickName;
    }

    final Set<String> usedCodes = new LinkedHashSet<String>();
    /** access token -> user; refresh token -> user. */
    final Map<String, User> tokens = new LinkedHashMap<String, User>();
    final Map<String, User> refreshTokens = new LinkedHashMap<String, User>();
    User deviceUser;

    static boolean serves(String server, String rest) {
        return "wx".equals(server) && rest.startsWith("sns/");
    }

    synchronized void api(HttpExchange ex, String op, String query) throws IOException {
        Map<String, String> q = StubServer.query(query);
        JsonObject out = new JsonObject();
        if (op.equals("oauth2/access_token")) {
            String code = q.get("code");
            // Any unused non-empty code passes and appid and secret are ignored, unlike WeChat,
            // which checks both.
            if (code == null || code.isEmpty() || !usedCodes.add(code)) {
                error(out, 40029, "invalid code");
            } else {
                if (deviceUser == null) {
                    deviceUser = new User();
                    deviceUser.openId = "o" + id();
                    deviceUser.unionId = "u" + id();
                    deviceUser.nickName = "微信用户" + deviceUser.openId.substring(1, 7);
                }
                token(out, deviceUser, null);
            }
        } else if (op.equals("oauth2/refresh_token")) {
            User u = refreshTokens.get(q.get("refresh_token"));
            if (u == null) {
                error(out, 40030, "invalid refresh_token");
            } else {
                token(out, u, q.get("refresh_token"));
            }
        } else if (op.equals("userinfo")) {
            User u = tokens.get(q.get("access_token"));
            if (u == null || !u.openId.equals(q.get("openid"))) {
                error(out, 40001, "invalid credential");
            } else {
                out.addProperty("openid", u.openId);
                out.addProperty("nickname", u.nickName);
                out.addProperty("sex", 0);
                out.addProperty("headimgurl", "");
                out.addProperty("unionid", u.unionId);
            }
        } else {
            error(out, 40066, "invalid url");
        }
        StubServer.json(ex, out);
    }

    private void token(JsonObject out, User u, String refresh) {
        String access = id();
        if (refresh == null) {
            refresh = id();
            refreshTokens.put(refresh, u);
        }
        tokens.put(access, u);
        out.addProperty("access_token", access);
        // These tokens never expire here, unlike WeChat's.
        out.addProperty("expires_in", 7200);
        out.addProperty("refresh_token", refresh);
        out.addProperty("openid", u.openId);
        out.addProperty("scope", "snsapi_userinfo");
        out.addProperty("unionid", u.unionId);
    }

    private static void error(JsonObject out, int code, String msg) {
        out.addProperty("errcode", code);
        out.addProperty("errmsg", msg);
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

// Local replacement of the app's servers for tests and runs (not the real servers): one HTTP
// server for every base URL of com.lorvelix.qdapp.ServerUrls (im/, reg/, members/, mod/, api/,
// audit/, auth/, gif/, icp/, cdn/, storage/) and the IM socket it hands out through im/d. It keeps
// users, buddies, messages, groups, stories and files in memory and relays between users.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvelix.protocol.base.Protocol;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

import okio.ByteString;

/**
 * start() runs it in-process on free ports and returns the base URL for the "qd.server" setting;
 * main() runs it alone (port as the first argument or the "stub.port" setting, default 8080):
 * mvn -q -o compile exec:java -Dexec.mainClass=stubserver.StubServer [-Dstub.port=8080]
 */
public class StubServer {

    private static StubServer running;

    public final Store store = new Store();
    public final Components components = new Components(this);
    public final Cards cards = new Cards(this);
    public final Interact interact = new Interact(this);
    public final Effects effects = new Effects(this);
    public final ChangeFace changeFace = new ChangeFace(this);
    final WeChat weChat = new WeChat();
    final Music music = new Music(this);
    final Maps maps = new Maps();
    final String defaultKey = Protocol.getDefaultKey();
    final ImServer im;
    final HttpServer http;
    final String base;
    final Random random = new Random();

    StubServer(int httpPort) throws IOException {
        im = new ImServer(store, defaultKey, 0);
        // Bound to the loopback address only, so unlike the real servers it can be reached only
        // from the same machine.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), httpPort), 50);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", ByteString.encodeUtf8(String.valueOf(e)).toByteArray());
                } finally {
                    ex.close();
                }
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Starts the servers once per process; returns the base URL.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running.base;
    }

    public static synchronized StubServer get() {
        start();
        return running;
    }

    /**
     * A one-to-one message from one account to another, as if sent from the other account's
     * app: stored and pushed (notify 300000) to the receiver when online.
     */
    public void deliver(String from, String to, int type, String body) {
        synchronized (store) {
            store.addMessage(ImServer.CHAT, from, to, type, ByteString.encodeUtf8(body).toByteArray(), null);
        }
        im.notifyUser(to, ImServer.CHAT, null);
    }

    public int imPort() {
        return im.port();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        running = new StubServer(port);
        System.out.println("stub servers: " + running.base + " (IM socket 127.0.0.1:" + running.im.port() + ")");
        System.out.println("start the app with -Dqd.server=" + running.base);
    }

    // ------------------------------------------------------------------ routing

    void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String method = ex.getRequestMethod();
        byte[] body = read(ex.getRequestBody());
        String[] p = path.substring(1).split("/", 2);
        String server = p[0];
        String rest = p.length > 1 ? p[1] : "";
        if ("im".equals(server) && rest.startsWith("im/")) {
            im(ex, rest.substring(3), query, body);
        } else if ("reg".equals(server) && rest.startsWith("reg/")) {
            reg(ex, rest.substring(4), body);
        } else if (rest.startsWith("box/uploads/")) {
            upload(ex, rest.substring(12), query);
        } else if (rest.startsWith("box/downloads/")) {
            download(ex, rest.substring(14));
        } else if ("storage".equals(server) && rest.startsWith("files/")) {
            file(ex, method, rest.substring(6), body);
        } else if (WeChat.serves(server, rest)) {
            weChat.api(ex, rest.substring(4), query);
        } else if ("baidu".equals(server)) {
            music.api(ex, rest, query);
        } else if ("map".equals(server)) {
            maps.api(ex, rest, query);
        } else if ("mod".equals(server) && rest.startsWith("api/") && Interact.serves(rest.substring(4))) {
            interact.api(ex, method, rest.substring(4), query, body);
        } else if ("mod".equals(server) && rest.startsWith("api/") && Effects.serves(rest.substring(4))) {
            effects.api(ex, method, rest.substring(4), query, body);
        } else if ("mod".equals(server) && rest.startsWith("api/") && ChangeFace.serves(rest.substring(4))) {
            changeFace.api(ex, method, rest.substring(4), query, body);
        } else if ("mod".equals(server) && rest.startsWith("api/") && Components.serves(rest.substring(4))) {
            components.api(ex, method, rest.substring(4), query, body);
        } else if ("members".equals(server) && rest.startsWith("api/") && Cards.serves(rest.substring(4))) { cards.api(ex, method, rest.substring(4), query, body);
        } else if ("gif".equals(server) && rest.startsWith("api/gif")) {
            gif(ex, body);
        } else if (("members".equals(server) || "mod".equals(server)) && rest.startsWith("api/")) {
            api(ex, method, rest.substring(4), query, body);
        } else if ("api".equals(server) && rest.startsWith("QRcode/template")) {
            JsonObject o = ok();
            o.add("list", new JsonArray());
            json(ex, o);
        } else if ("audit".equals(server) && rest.startsWith("api/censor/keywords/check")) {
            // a name an account already holds is a hit
            String content = query(new String(body, Wire.UTF8)).get("content");
            int hit = 0;
            synchronized (store) {
                for (Store.User u : store.users.values()) {
                    if (u.attrs.get("nickname") != null && u.attrs.get("nickname").utf8().equals(content)) {
                        hit++;
                    }
                }
            }
            JsonObject o = ok();
            o.addProperty("hit", hit);
            json(ex, o);
        } else if ("auth".equals(server) && rest.startsWith("intra/authorize")) {
            JsonObject o = ok();
            o.addProperty("code", Long.toHexString(random.nextLong()));
            json(ex, o);
        } else {
            send(ex, 404, "application/json", ByteString.encodeUtf8("{\"result\":\"fail\",\"reason\":\"not found\"}").toByteArray());
        }
    }

    // ------------------------------------------------------------------ im/* (RC4 JSON)

    void im(HttpExchange ex, String op, String query, byte[] body) throws IOException {
        JsonObject in = decrypt(body, defaultKey);
        JsonObject out = ok();
        synchronized (store) {
            if ("d".equals(op)) {
                JsonArray routers = new JsonArray();
                JsonObject r = new JsonObject();
                // The router list holds only this process's own IM socket, in place of the real
                // service's message routers.
                r.addProperty("m1", "127.0.0.1");
                r.addProperty("m2", im.port());
                routers.add(r);
                out.add("msgrouter", routers);
                JsonObject cv = new JsonObject();
                cv.addProperty("lv", in != null && in.has("v1") ? in.get("v1").getAsString() : "3.5.2");
                out.add("cv", cv);
            } else if ("fans".equals(op) || "fans_count".equals(op)) {
                Store.User u = in != null && in.has("jid") ? store.findUser(in.get("jid").getAsString()) : null;
                JsonArray list = new JsonArray();
                long max = 0;
                if (u != null) {
                    for (String j : u.requests) {
                        Store.User f = store.users.get(j);
                        JsonObject o = new JsonObject();
                        o.addProperty("jid", j);
                        o.addProperty("nickname", f != null && f.attrs.get("nickname") != null ? f.attrs.get("nickname").utf8() : j);
                        list.add(o);
                        max = Math.max(max, Long.parseLong(j));
                    }
                }
                out.add("fans_list", list);
                out.addProperty("cur_max_id", max);
                out.addProperty("fans_count", list.size());
            } else if ("cp".equals(op) && in != null) {
                // complaints and shields (area 7) are kept; a shielded user's messages no longer
                // reach the one who shielded it
                store.complaints.add(in.toString());
                Store.User u = store.users.get(str(in, "ujid"));
                if (u != null && "7".equals(str(in, "area")) && store.users.containsKey(str(in, "ojid"))) {
                    u.dislikes.add(str(in, "ojid"));
                }
            } else if ("pay".equals(op)) {
                // the diamond packs on sale: product id, description, price (yuan), diamonds
                JsonArray products = new JsonArray();
                for (int n : new int[]{6, 30, 98}) {
                    JsonObject p = new JsonObject();
                    p.addProperty("pid", "diamond_" + n);
                    p.addProperty("p_desc", n * 10 + " diamonds");
                    p.addProperty("p_price", String.valueOf(n));
                    p.addProperty("p_diamond", n * 10);
                    products.add(p);
                }
                out.add("products", products);
            } else if ("mass/send".equals(op) && in != null && in.has("receiver_id")) {
                // a receiver captured its copy: the copy's token names the mass message
                String id = store.massTokens.get(str(in, "message_body"));
                if (id != null && store.massMessages.containsKey(id)) {
                    JsonObject m = JsonParser.parseString(store.massMessages.get(id)).getAsJsonObject();
                    JsonArray captured = array(m, "captured");
                    if (!captured.contains(in.get("sender_id"))) {
                        captured.add(in.get("sender_id"));
                    }
                    m.add("captured", captured);
                    store.massMessages.put(id, m.toString());
                }
            } else if ("mass/send".equals(op) && in != null) {
                String id = String.valueOf(store.nextId());
                in.addProperty("mass_id", id);
                store.massMessages.put(id, in.toString());
                massDeliver(id, in);
                out.addProperty("mass_id", id);
                out.addProperty("token", Long.toHexString(random.nextLong()));
            } else if ("mass/get".equals(op) && in != null) {
                JsonArray list = new JsonArray();
                for (JsonElement id : array(in, "mass_ids")) {
                    String m = store.massMessages.get(id.getAsString());
                    if (m != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("mass_id", id.getAsString());
                        o.addProperty("read", massReaders(JsonParser.parseString(m).getAsJsonObject()));
                        o.addProperty("capture", array(JsonParser.parseString(m).getAsJsonObject(), "captured").size());
                        list.add(o);
                    }
                }
                out.add("mass_list", list);
            }
        }
        send(ex, 200, "application/json", Wire.rc4(ByteString.encodeUtf8(out.toString()).toByteArray(), defaultKey));
    }

    /**
     * A mass message names no receivers: it goes to each buddy of its sender as a chat message
     * (the body is the content in base64), its extra carrying the token of that copy, which the
     * receiver's capture notice sends back.
     */
    void massDeliver(String id, JsonObject in) {
        Store.User from = store.users.get(str(in, "sender_id"));
        if (from == null) {
            return;
        }
        for (String jid : from.buddies.keySet()) {
            Store.User to = store.users.get(jid);
            if (to == null || to.dislikes.contains(from.jid)) {
                continue;
            }
            String token = Long.toHexString(random.nextLong());
            store.massTokens.put(token, id);
            JsonObject extra = parse(ByteString.encodeUtf8(str(in, "message_extra")).toByteArray());
            extra = extra != null ? extra : new JsonObject();
            extra.addProperty("token", token);
            store.addMessage(ImServer.CHAT, from.jid, jid, in.get("message_type").getAsInt(),
                    java.util.Base64.getDecoder().decode(str(in, "message_body")), ByteString.encodeUtf8(extra.toString()).toByteArray());
            im.notifyUser(jid, ImServer.CHAT, null);
        }
    }

    /** the receivers who sent the read receipt (2003) of a mass message, which names it by the uuid of its extra */
    int massReaders(JsonObject mass) {
        JsonObject extra = parse(ByteString.encodeUtf8(str(mass, "message_extra")).toByteArray());
        String uuid = extra != null ? str(extra, "uuid") : "";
        Set<String> readers = new LinkedHashSet<String>();
        for (Store.Message m : store.messages) {
            JsonObject receipt = m.type == 2003 && str(mass, "sender_id").equals(m.to) ? parse(m.body) : null;
            if (receipt != null && !uuid.isEmpty() && uuid.equals(str(receipt, "uuid"))) {
                readers.add(m.from);
            }
        }
        return readers.size();
    }

    // ------------------------------------------------------------------ reg/* (RC4 JSON)

    void reg(HttpExchange ex, String op, byte[] body) throws IOException {
        String voucherHeader = ex.getRequestHeaders().getFirst("X-REG-VOUCHER");
        String key = defaultKey;
        JsonObject in = decrypt(body, key);
        if (in == null && voucherHeader != null) {
            key = voucherHeader;
            in = decrypt(body, key);
        }
        if (in == null) {
            in = new JsonObject();
        }
        JsonObject out;
        synchronized (store) {
            out = register(op, in, voucherHeader);
        }
        send(ex, 200, "application/json", Wire.rc4(ByteString.encodeUtf8(out.toString()).toByteArray(), key));
    }

    /** the number users text their code to ("sms_up" vouchers) */
    static final String SMS_UP = "1069000000";

    JsonObject register(String op, JsonObject in, String voucherHeader) {
        JsonObject out = ok();
        if (op.endsWith("sms-vouchers") || (op.endsWith("vouchers") && !in.has("sms-voucher"))) {
            String mobile = str(in, "mobile");
            String code = String.valueOf(1000 + random.nextInt(9000));
            store.smsCodes.put(mobile, code);
            // The code is only printed to the console and no text message goes out, unlike a real
            // SMS verification service, which sends the code to the phone.
            System.out.println("stub SMS to " + mobile + ": " + code);
            if ("sms_up".equals(str(in, "voucher-type"))) {
                // the user texts the code to the stub's SMS number instead
                out.addProperty("sms-up", SMS_UP);
                out.addProperty("sms-voucher", code);
            }
        } else if (op.endsWith("vouchers")) {
            String mobile = str(in, "mobile");
            if (!str(in, "sms-voucher").equals(store.smsCodes.get(mobile))) {
                return fail(1, "invalid_sms_voucher");
            }
            String voucher = Long.toHexString(random.nextLong());
            store.vouchers.put(voucher, mobile);
            out.addProperty("voucher", voucher);
            Store.User u = store.findUser(mobile);
            out.addProperty("registered", u != null ? 1 : 0);
            if (u != null) {
                out.addProperty("jid", u.jid);
            }
        } else if (op.endsWith("mobiles")) {
            String mobile = voucherHeader != null ? store.vouchers.get(voucherHeader) : null;
            if (mobile == null) {
                return fail(2, "voucher invalid");
            }
            Store.User u = store.findUser(mobile);
            if (u == null) {
                u = store.addUser(mobile, str(in, "password"));
            } else if (!u.password.equals(str(in, "password"))) {
                return fail(1005, "密码错误");
            }
            user(out, u);
        } else if (op.endsWith("mobile/binding")) {
            String phone = str(in, "phone");
            if (!str(in, "captcha").equals(store.smsCodes.get(phone))) {
                return fail(1, "invalid_sms_voucher");
            }
            Store.User u = store.findUser(str(in, "jid"));
            if (u == null) {
                u = store.findUser(phone);
            }
            if (u == null) {
                u = store.addUser(phone, str(in, "password"));
            } else {
                u.phone = phone;
                u.password = str(in, "password");
            }
            store.smsCodes.remove(phone);
            user(out, u);
        } else if (op.endsWith("oauth")) {
            String openid = str(in, "source") + ":" + str(in, "openid");
            Store.User u = store.findUser(openid);
            if (u == null) {
                u = store.addUser(null, Long.toHexString(random.nextLong()));
                u.phone = openid;
            }
            user(out, u);
            out.addProperty("password", u.password);
        } else if (op.endsWith("gvcards") || op.endsWith("vcards") || op.endsWith("invite/user")) {
            // contacts and invitations are accepted as they are
        } else {
            return fail(404, "unknown");
        }
        return out;
    }

    void user(JsonObject out, Store.User u) {
        out.addProperty("jid", u.jid);
        out.addProperty("mobile", u.phone);
        out.addProperty("nickname", u.attrs.get("nickname") != null ? u.attrs.get("nickname").utf8() : "");
    }

    // ------------------------------------------------------------------ members/, mod/, gif/ api/* (plain JSON)

    void api(HttpExchange ex, String method, String op, String query, byte[] body) throws IOException {
        String jid = ex.getRequestHeaders().getFirst("X-Qudian-Jid");
        Map<String, String> q = query(query);
        JsonObject out = ok();
        synchronized (store) {
            Store.User me = jid != null ? store.users.get(jid) : null;
            if (op.startsWith("score/")) {
                out.addProperty("user_score", me != null ? me.buddies.size() * 10 : 0);
                out.addProperty("user_percent", 50);
                JsonArray list = new JsonArray();
                if (me != null) {
                    for (String b : me.buddies.keySet()) {
                        Store.User f = store.users.get(b);
                        JsonObject o = new JsonObject();
                        o.addProperty("jid", b);
                        o.addProperty("score", f != null ? f.buddies.size() * 10 : 0);
                        list.add(o);
                    }
                }
                out.add("list", list);
            } else if (op.startsWith("status/")) {
                JsonArray list = new JsonArray();
                if (me != null) {
                    for (String b : me.buddies.keySet()) {
                        Store.User f = store.users.get(b);
                        if (f != null && f.attrs.get("status") != null) {
                            JsonObject o = new JsonObject();
                            o.addProperty("jid", b);
                            o.addProperty("status", f.attrs.get("status").utf8());
                            list.add(o);
                        }
                    }
                }
                out.add("list", list);
            } else if (op.startsWith("bg/")) {
                String target = q.containsKey("to_jid") ? q.get("to_jid") : q.get("to_groupid");
                if ("POST".equals(method)) {
                    JsonObject in = parse(body);
                    if (in != null) {
                        String to = in.has("to_jid") ? str(in, "to_jid") : str(in, "to_groupid");
                        store.backgrounds.put(jid + "|" + to, in.toString());
                        if (in.has("to_jid")) {
                            // a one-to-one chat's wallpaper is both sides' (as the chat's notice says)
                            JsonObject other = in.deepCopy();
                            other.addProperty("to_jid", jid);
                            store.backgrounds.put(to + "|" + jid, other.toString());
                            // the chat's notice (type 26) to both: who set it, for whom, its file
                            JsonObject notice = new JsonObject(), setter = new JsonObject(), peer = new JsonObject();
                            setter.addProperty("jid", jid);
                            setter.addProperty("bg", str(in, "bg"));
                            peer.addProperty("jid", to);
                            notice.add("userinfo1", setter);
                            notice.add("userinfo2", peer);
                            deliver(jid, to, 26, notice.toString());
                            deliver(jid, jid, 26, notice.toString());
                        }
                    }
                } else if ("DELETE".equals(method)) {
                    store.backgrounds.remove(jid + "|" + target);
                    out.addProperty("ret", "succ");
                } else {
                    JsonArray list = new JsonArray();
                    String bg = store.backgrounds.get(jid + "|" + target);
                    if (bg != null) {
                        JsonObject o = JsonParser.parseString(bg).getAsJsonObject();
                        o.addProperty("is_default", 0);
                        list.add(o);
                    }
                    out.add("list", list);
                }
            } else if (op.startsWith("school/")) {
                if ("GET".equals(method)) {
                    JsonArray list = new JsonArray();
                    for (String sc : store.schools) {
                        list.add(JsonParser.parseString(sc));
                    }
                    out.add("list", list);
                } else {
                    JsonObject in = parse(body);
                    if (in != null) {
                        long id = store.nextId();
                        in.addProperty("id", id);
                        store.schools.add(in.toString());
                        out.addProperty("id", id);
                    }
                }
            } else if (op.startsWith("user/property")) {
                JsonObject in = parse(body);
                if (me != null && in != null && in.has("avatar") && in.get("avatar").isJsonObject()) {
                    me.attrs.put("avatar", Wire.text(str(in.getAsJsonObject("avatar"), "avatar")));
                }
                if (me != null && in != null && in.has("status")) {
                    me.attrs.put("status", Wire.text(str(in, "status")));
                }
                out.addProperty("ret", "succ");
            } else if (op.startsWith("avatar/")) {
                out.addProperty("ret", "succ");
            } else if (op.startsWith("app/user") && q.containsKey("recommend")) {
                JsonArray list = new JsonArray();
                for (Store.User u : store.users.values()) {
                    if (me == null || u != me && !me.buddies.containsKey(u.jid)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("jid", u.jid);
                        o.addProperty("nickname", u.attrs.get("nickname") != null ? u.attrs.get("nickname").utf8() : u.jid);
                        o.addProperty("avatar", u.attrs.get("avatar") != null ? u.attrs.get("avatar").utf8() : "");
                        o.addProperty("status", u.attrs.get("status") != null ? u.attrs.get("status").utf8() : "");
                        list.add(o);
                    }
                }
                out.add("list", list);
            } else if (op.startsWith("red/msg") && me != null) {
                // a VIP's message to all its fans (those who asked to be its buddies): its text
                // reaches each as a chat message from the VIP
                JsonObject in = parse(body);
                for (String fan : me.requests) {
                    if (store.users.containsKey(fan) && in != null) {
                        store.addMessage(ImServer.CHAT, me.jid, fan, 1, Wire.text(str(in, "content")).toByteArray(), null);
                        im.notifyUser(fan, ImServer.CHAT, null);
                    }
                }
                out.addProperty("ret", "succ");
            } else if (op.startsWith("app/good/")) {
                good(out, method, op, me, body);
            } else if (op.startsWith("app/comment/")) {
                comment(out, method, op, q, me, body);
            } else if (op.equals("story/music") && q.containsKey("column")) {
                musicColumn(out, q);
            } else if (op.equals("story/res") && q.containsKey("icon")) {
                JsonArray sections = new JsonArray();
                for (Map.Entry<String, List<String>> e : store.iconSections.entrySet()) {
                    JsonObject section = new JsonObject();
                    section.addProperty("text", e.getKey());
                    JsonArray icons = new JsonArray();
                    for (String id : e.getValue()) {
                        icons.add(base + "storage/files/" + id);
                    }
                    section.addProperty("btnDefault", icons.size() > 0 ? icons.get(0).getAsString() : "");
                    section.addProperty("btnPress", icons.size() > 0 ? icons.get(0).getAsString() : "");
                    section.add("iconList", icons);
                    sections.add(section);
                }
                out.add("list", sections);
            } else if (op.startsWith("story/")) {
                story(out, method, op, q, me, body);
            } else if (op.startsWith("network/res/")) {
                String id = op.substring("network/res/".length()).replace('/', '_');
                out.addProperty("upload_url", base + "storage/files/" + id);
                out.addProperty("verb", "PUT");
                out.add("headers", new JsonObject());
            } else {
                out.add("list", new JsonArray());
            }
        }
        json(ex, out);
    }

    /**
     * The music a video can be made to (MusicActivity's list, "music_list"), a page of 20 at a
     * time: the music server's songs, each with the number of stories made to it.
     */
    void musicColumn(JsonObject out, Map<String, String> q) {
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i >= 0 && i < Music.SONGS.length && i < page * 20; i++) {
            String[] s = Music.SONGS[i];
            int stories = 0;
            for (String t : store.stories) {
                if (s[0].equals(str(JsonParser.parseString(t).getAsJsonObject(), "music_id"))) {
                    stories++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("music_id", s[0]);
            o.addProperty("partner", "baidu");
            o.addProperty("partner_music_id", s[0]);
            o.addProperty("music_type", 1);
            o.addProperty("title", s[1]);
            o.addProperty("artist", s[2]);
            o.addProperty("storynum", stories);
            list.add(o);
        }
        out.add("music_list", list);
    }

    /** a time as the app's lists read it */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /**
     * Likes of a resource: value 1 adds the user once, 0 takes the like back; "info" lists the
     * likers.
     */
    void good(JsonObject out, String method, String op, Store.User me, byte[] body) {
        String[] parts = op.split("/");
        Set<String> likers = store.goods.get(parts[2] + "/" + parts[3] + "/" + parts[4]);
        if (likers == null) {
            likers = new LinkedHashSet<String>();
            store.goods.put(parts[2] + "/" + parts[3] + "/" + parts[4], likers);
        }
        out.addProperty("ret", "succ");
        JsonObject in = parse(body);
        if ("PUT".equals(method) && me != null && in != null) {
            if ("1".equals(str(in, "value"))) {
                if (likers.add(me.jid) && "20000005".equals(parts[3])) {
                    storyNotice(me, parts[2], 1005001, story(parts[4]), null);
                }
            } else {
                likers.remove(me.jid);
            }
        }
        out.add("list", users(likers));
    }

    JsonObject story(String id) {
        for (String t : store.stories) {
            JsonObject o = JsonParser.parseString(t).getAsJsonObject();
            if (id.equals(str(o, "story_id"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * A story notice (1005001 like, 1005002 comment, 1005003 a buddy's new story) in the story
     * component's mailbox of "to", as StoryMsgEngine reads it: userinfo (from), storyinfo,
     * commentinfo.
     */
    void storyNotice(Store.User from, String to, int type, JsonObject story, JsonObject comment) {
        if (from == null || story == null || to.equals(from.jid) || store.users.get(to) == null) {
            return;
        }
        JsonObject body = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("jid", from.jid);
        info.addProperty("nickname", from.attrs.get("nickname") != null ? from.attrs.get("nickname").utf8() : from.jid);
        body.add("userinfo", info);
        body.add("storyinfo", story);
        if (comment != null) {
            body.add("commentinfo", comment);
        }
        store.addMessage("20000005", from.jid, to, type, Wire.text(body.toString()).toByteArray(), null);
        im.notifyUser(to, "20000005", null);
    }

    JsonArray users(Set<String> jids) {
        JsonArray list = new JsonArray();
        for (String jid : jids) {
            JsonObject o = new JsonObject();
            o.addProperty("jid", jid);
            list.add(o);
        }
        return list;
    }

    /**
     * Comments on a resource, kept under the three path values the app names it with; adding
     * answers the new comment's id, listing answers "list" (newest first, older than
     * last_commentid when given), only its author deletes one.
     */
    void comment(JsonObject out, String method, String op, Map<String, String> q, Store.User me, byte[] body) {
        String[] parts = op.split("/");
        String key = parts[2] + "/" + parts[3] + "/" + parts[4];
        List<String> list = store.comments.get(key);
        if (list == null) {
            list = new ArrayList<String>();
            store.comments.put(key, list);
        }
        out.addProperty("ret", "succ");
        if ("PUT".equals(method) || "POST".equals(method)) {
            JsonObject in = parse(body);
            JsonObject c = new JsonObject();
            c.addProperty("commentid", store.nextId());
            c.addProperty("comment", in != null ? str(in, "comment") : "");
            c.addProperty("ctime", now());
            c.addProperty("fromjid", me != null ? me.jid : "");
            list.add(c.toString());
            out.add("info", c);
            if ("20000005".equals(parts[3])) {
                storyNotice(me, parts[2], 1005002, story(parts[4]), c);
            }
        } else if ("DELETE".equals(method)) {
            for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
                JsonObject c = JsonParser.parseString(it.next()).getAsJsonObject();
                if (str(c, "commentid").equals(parts[5]) && me != null && me.jid.equals(str(c, "fromjid"))) {
                    it.remove();
                }
            }
        } else {
            String last = q.get("last_commentid");
            JsonArray items = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject c = JsonParser.parseString(list.get(i)).getAsJsonObject();
                if (last == null || last.isEmpty() || c.get("commentid").getAsLong() < Long.parseLong(last)) {
                    items.add(c);
                }
            }
            out.add("list", items);
        }
    }

    /**
     * Stories as the app reads them: items of "story_list" with story_id, jid, res, thumbnail and
     * ctime, newest first; a feed or user page older than "story_id" when one is given.
     */
    void story(JsonObject out, String method, String op, Map<String, String> q, Store.User me, byte[] body) {
        String[] parts = op.split("/");
        if ("PUT".equals(method) && q.containsKey("publish")) {
            JsonObject s = parse(body);
            if (s == null) {
                s = new JsonObject();
            }
            s.addProperty("story_id", String.valueOf(store.nextId()));
            s.addProperty("jid", me != null ? me.jid : "");
            s.addProperty("ctime", now());
            s.addProperty("goodnum", 0);
            s.addProperty("commentnum", "0");
            s.add("channels", channels(s));
            store.stories.add(s.toString());
            out.add("info", s);
            if (me != null) {
                for (String buddy : me.buddies.keySet()) {
                    storyNotice(me, buddy, 1005003, s, null);
                }
            }
            return;
        }
        if (!"GET".equals(method)) {
            if ("PUT".equals(method) && q.containsKey("dislike") && me != null) {
                me.dislikedStories.add(parts[parts.length - 1]);
            }
            if ("DELETE".equals(method)) {
                String id = parts[parts.length - 1];
                for (Iterator<String> it = store.stories.iterator(); it.hasNext(); ) {
                    JsonObject o = JsonParser.parseString(it.next()).getAsJsonObject();
                    if (id.equals(str(o, "story_id")) && me != null && me.jid.equals(str(o, "jid"))) {
                        it.remove();
                    }
                }
            }
            out.addProperty("ret", "succ");
            return;
        }
        String owner = null;
        for (int i = 0; i < parts.length - 1; i++) {
            if ("user".equals(parts[i]) || "res".equals(parts[i])) {
                owner = parts[i + 1];
            }
        }
        boolean channelPath = op.startsWith("story/channel") && parts.length == 2;
        if (channelPath && q.containsKey("list")) {
            out.add("list", channelList());
            return;
        }
        // a splice names the story it is spliced onto by its id; the list asks by that story's res
        String spliceTarget = null;
        for (String t : channelPath && q.containsKey("splice") ? store.stories : new ArrayList<String>()) {
            JsonObject o = JsonParser.parseString(t).getAsJsonObject();
            if (str(o, "res").equals(q.get("res"))) {
                spliceTarget = str(o, "story_id");
            }
        }
        JsonArray splices = new JsonArray();
        String before = q.get("story_id");
        JsonArray mine = new JsonArray();
        JsonArray friends = new JsonArray();
        JsonArray all = new JsonArray();
        for (int i = store.stories.size() - 1; i >= 0; i--) {
            JsonObject o = JsonParser.parseString(store.stories.get(i)).getAsJsonObject();
            String by = str(o, "jid");
            if (before != null && !before.isEmpty() && Long.parseLong(str(o, "story_id")) >= Long.parseLong(before)) {
                continue;
            }
            Store.User u = store.users.get(by);
            JsonObject info = new JsonObject();
            info.addProperty("jid", by);
            info.addProperty("nickname", u != null && u.attrs.get("nickname") != null ? u.attrs.get("nickname").utf8() : by);
            info.addProperty("avatar", u != null && u.attrs.get("avatar") != null ? u.attrs.get("avatar").utf8() : "");
            o.add("user_info", info);
            List<String> c = new ArrayList<String>();
            for (Map.Entry<String, List<String>> e : store.comments.entrySet()) {
                List<String> k = java.util.Arrays.asList(e.getKey().split("/"));
                if (k.contains("20000005") && k.contains(str(o, "story_id"))) {
                    c.addAll(e.getValue());
                }
            }
            o.addProperty("commentnum", String.valueOf(c.size()));
            Map<String, String> visitors = store.visits(str(o, "story_id"));
            int spliceNum = 0;
            for (String t : store.stories) {
                if (str(o, "story_id").equals(str(JsonParser.parseString(t).getAsJsonObject(), "splice_res"))) {
                    spliceNum++;
                }
            }
            o.addProperty("splicenum", spliceNum);
            if (parts.length > 3 && "res".equals(parts[parts.length - 3]) && str(o, "story_id").equals(parts[parts.length - 1])) {
                if (q.containsKey("visit")) {
                    visitors(out, store.users.get(by), visitors);
                    return;
                }
                if ((q.containsKey("info") || q.containsKey("infov2")) && me != null && !me.jid.equals(by)
                        && !visitors.containsKey(me.jid)) {
                    visitors.put(me.jid, now()); // a viewer opened it
                }
                o.addProperty("viewnum", String.valueOf(visitors.size()));
                out.add("info", o); // res/{jid}/{id}: the story with its comments
                JsonArray list = new JsonArray();
                for (String s : c) {
                    list.add(JsonParser.parseString(s));
                }
                out.add("commentList", list);
                Set<String> likers = store.goods.get(by + "/20000005/" + str(o, "story_id"));
                likers = likers != null ? likers : new LinkedHashSet<String>();
                o.addProperty("goodnum", likers.size());
                o.addProperty("my_good_value", me != null && likers.contains(me.jid) ? 1 : 0);
                out.add("goodList", users(likers));
                return;
            }
            o.addProperty("viewnum", String.valueOf(visitors.size()));
            if (me != null && me.dislikedStories.contains(str(o, "story_id"))) {
                continue;
            }
            if (spliceTarget != null && spliceTarget.equals(str(o, "splice_res"))) {
                splices.add(o);
            }
            if (me != null && by.equals(me.jid)) {
                mine.add(o);
            } else if (me != null && me.buddies.containsKey(by)) {
                friends.add(o);
            }
            if (owner == null || owner.equals(by)) {
                all.add(o);
            }
        }
        if (op.startsWith("story/v3/discovery")) {
            JsonObject areas = new JsonObject();
            JsonObject my = new JsonObject();
            my.addProperty("storynum", String.valueOf(mine.size()));
            my.add("storyList", mine);
            areas.add("my_story", my);
            areas.add("story_list", friends);
            areas.add("hot_story_list", all);
            // the discovery page's tiles: channels and a web page, opened through StoryEngine.jump
            areas.add("column_list", JsonParser.parseString("[{\"name\":\"频道\",\"goto_type\":\"1\",\"goto_data\":\"1\",\"rid\":\"1\"},"
                    + "{\"name\":\"网页\",\"goto_type\":\"4\",\"goto_data\":\"" + base + "mod/web/story/channel/2\",\"rid\":\"2\"}]"));
            areas.add("hot_channel_list", JsonParser.parseString("[{\"name\":\"校园\",\"goto_type\":\"1\",\"goto_data\":\"3\",\"rid\":\"3\"}]"));
            out.add("page_areas", areas);
            JsonObject config = new JsonObject();
            config.addProperty("channel_index_url", base + "mod/web/story/channel/");
            out.add("config", config);
            return;
        }
        if (channelPath && q.containsKey("splice")) {
            out.add("list", splices);
            return;
        }
        if (q.containsKey("friendstory")) {
            mine.addAll(friends);
            all = mine;
        }
        out.add("story_list", all);
        out.add("list", all);
    }

    /**
     * A published story's channels as StoryInfo reads them (channel objects): those it names by id,
     * and a new channel for each name it gives ("channels_name") that no channel holds yet. A new
     * channel is a plain one (channel_type "0": no filter, beauty or music channel).
     */
    JsonArray channels(JsonObject story) {
        JsonArray list = new JsonArray();
        for (JsonElement id : array(story, "channels")) {
            if (!store.channels.containsKey(id.getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("channel_id", id.getAsString());
                c.addProperty("channel_type", "0");
                store.channels.put(id.getAsString(), c.toString());
            }
            list.add(JsonParser.parseString(store.channels.get(id.getAsString())));
        }
        for (JsonElement name : array(story, "channels_name")) {
            JsonElement found = null;
            for (String c : store.channels.values()) {
                if (name.getAsString().equals(str(JsonParser.parseString(c).getAsJsonObject(), "title"))) {
                    found = JsonParser.parseString(c);
                }
            }
            if (found == null) {
                JsonObject c = new JsonObject();
                c.addProperty("channel_id", String.valueOf(store.nextId()));
                c.addProperty("channel_type", "0");
                c.addProperty("title", name.getAsString());
                store.channels.put(str(c, "channel_id"), c.toString());
                found = c;
            }
            list.add(found);
        }
        return list;
    }

    /** The channels with the count of their stories and of those stories' viewers (channel/?list). */
    JsonArray channelList() {
        JsonArray list = new JsonArray();
        for (String text : store.channels.values()) {
            JsonObject c = JsonParser.parseString(text).getAsJsonObject();
            int stories = 0;
            int views = 0;
            for (String t : store.stories) {
                JsonObject o = JsonParser.parseString(t).getAsJsonObject();
                for (JsonElement in : array(o, "channels")) {
                    if (str(c, "channel_id").equals(str(in.getAsJsonObject(), "channel_id"))) {
                        stories++;
                        views += store.visits(str(o, "story_id")).size();
                    }
                }
            }
            c.addProperty("storynum", String.valueOf(stories));
            c.addProperty("viewnum", String.valueOf(views));
            list.add(c);
        }
        return list;
    }

    /** A story's viewers as StoryVisitorFragment reads them: the owner's buddies first, then the others. */
    void visitors(JsonObject out, Store.User owner, Map<String, String> visitors) {
        JsonArray friends = new JsonArray();
        JsonArray guests = new JsonArray();
        for (Map.Entry<String, String> v : visitors.entrySet()) {
            Store.User u = store.users.get(v.getKey());
            JsonObject info = new JsonObject();
            info.addProperty("jid", v.getKey());
            info.addProperty("nickname", u != null && u.attrs.get("nickname") != null ? u.attrs.get("nickname").utf8() : v.getKey());
            info.addProperty("avatar", u != null && u.attrs.get("avatar") != null ? u.attrs.get("avatar").utf8() : "");
            JsonObject o = new JsonObject();
            o.addProperty("jid", v.getKey());
            o.add("userinfo", info);
            o.addProperty("mtime", v.getValue());
            (owner != null && owner.buddies.containsKey(v.getKey()) ? friends : guests).add(o);
        }
        out.addProperty("viewnum", String.valueOf(visitors.size()));
        out.add("friendList", friends);
        out.add("guestList", guests);
    }

    // ------------------------------------------------------------------ gif/api/gif (RC4 JSON in and out)

    /**
     * The user's gifs: the outer JSON (and the answer) is RC4 with the default key; "cryp" holds the
     * op's data, RC4 with the user's password, in base64.
     */
    void gif(HttpExchange ex, byte[] body) throws IOException {
        JsonObject in = decrypt(body, defaultKey);
        JsonObject out = ok();
        synchronized (store) {
            Store.User u = in != null ? store.users.get(str(in, "ujid")) : null;
            if (u == null) {
                json(ex, fail(1015, "user does not exist"));
                return;
            }
            JsonObject inner = in;
            if (in.has("cryp")) {
                inner = parse(Wire.rc4(java.util.Base64.getDecoder().decode(str(in, "cryp")), u.password));
                if (inner == null) {
                    json(ex, fail(1005, "bad signature"));
                    return;
                }
            }
            int op = inner.has("op") ? inner.get("op").getAsInt() : in.get("op").getAsInt();
            JsonArray gifs = new JsonArray();
            switch (op) {
                case 20001: // to the favourites
                    for (JsonElement g : array(inner, "gifs")) {
                        JsonObject o = g.getAsJsonObject();
                        o.addProperty("fav", 1);
                        store.favGifs(u.jid).put(str(o, "id"), o.toString());
                        gifs.add(o);
                    }
                    break;
                case 20002: // new gifs get their ids
                    for (JsonElement g : array(inner, "gifs")) {
                        JsonObject o = g.getAsJsonObject();
                        o.addProperty("id", store.nextId());
                        store.gifs.add(o.toString());
                        gifs.add(o);
                    }
                    break;
                case 20003:
                    for (JsonElement g : array(inner, "gifs")) {
                        store.favGifs(u.jid).remove(str(g.getAsJsonObject(), "id"));
                    }
                    break;
                case 20004:
                    for (String g : store.favGifs(u.jid).values()) {
                        gifs.add(JsonParser.parseString(g));
                    }
                    break;
                case 20006:
                    for (JsonElement t : array(inner, "themes")) {
                        store.themes.add(t.toString());
                    }
                    break;
                case 20008: {
                    JsonArray themes = new JsonArray();
                    for (String t : store.themes) {
                        themes.add(JsonParser.parseString(t));
                    }
                    out.add("themes", themes);
                    break;
                }
                case 20009: {
                    String theme = inner.has("theme") ? str(inner.getAsJsonObject("theme"), "name") : "";
                    int offset = inner.has("offset") ? inner.get("offset").getAsInt() : 0;
                    int limit = inner.has("limit") ? inner.get("limit").getAsInt() : 20;
                    int i = 0;
                    for (String g : store.gifs) {
                        JsonObject o = JsonParser.parseString(g).getAsJsonObject();
                        if (str(o, "themes").contains(theme) && i++ >= offset && gifs.size() < limit) {
                            gifs.add(o);
                        }
                    }
                    break;
                }
                default:
                    json(ex, fail(404, "unknown op"));
                    return;
            }
            out.add("gifs", gifs);
        }
        send(ex, 200, "application/json", Wire.rc4(ByteString.encodeUtf8(out.toString()).toByteArray(), defaultKey));
    }

    static JsonArray array(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    // ------------------------------------------------------------------ storage

    /**
     * box/uploads: the file is announced (type, checksum); the reply names the file it is stored
     * as (its name, or a new one when a file is already kept under that name: each upload its own
     * id) and where to PUT it.
     */
    void upload(HttpExchange ex, String fileId, String query) throws IOException {
        Map<String, String> q = query(query);
        synchronized (store) {
            if (store.files.containsKey(fileId)) {
                int dot = fileId.lastIndexOf('.');
                fileId = (dot < 0 ? fileId : fileId.substring(0, dot)) + "_" + store.nextId() + (dot < 0 ? "" : fileId.substring(dot));
            }
            store.fileTypes.put(fileId, q.get("file_type"));
        }
        JsonObject o = ok();
        o.addProperty("file_id", fileId);
        o.addProperty("upload_url", base + "storage/files/" + fileId);
        o.addProperty("verb", "PUT");
        json(ex, o);
    }

    /**
     * box/downloads: a redirect to the stored file.
     */
    void download(HttpExchange ex, String fileId) throws IOException {
        boolean known;
        synchronized (store) {
            known = store.files.containsKey(fileId);
        }
        if (!known) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().add("Location", base + "storage/files/" + fileId);
        ex.sendResponseHeaders(302, -1);
    }

    void file(HttpExchange ex, String method, String fileId, byte[] body) throws IOException {
        if ("PUT".equals(method) || "POST".equals(method)) {
            synchronized (store) {
                // Uploaded files live only in this process's memory and are gone once it stops,
                // unlike the real storage server, which keeps them.
                store.files.put(fileId, body);
            }
            json(ex, ok());
            return;
        }
        byte[] data;
        synchronized (store) {
            data = store.files.get(fileId);
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        return o;
    }

    static JsonObject fail(int code, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "fail");
        o.addProperty("code", code);
        o.addProperty("reason", reason);
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject parse(byte[] data) {
        try {
            JsonElement e = JsonParser.parseString(new String(data, Wire.UTF8));
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) { // a JSON text sent as a Gson string
                e = JsonParser.parseString(e.getAsString());
            }
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception ex) {
            return null;
        }
    }

    static JsonObject decrypt(byte[] data, String key) {
        return data.length == 0 ? null : parse(Wire.rc4(data, key));
    }

    static Map<String, String> query(String query) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json", ByteString.encodeUtf8(o.toString()).toByteArray());
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
    }
}

// Local replacement of the mod server's component APIs (not the real server), part of StubServer:
// the play tab's app list and blacklist (api/app/), drift bottles (api/adrift/box) and the chance
// radar (api/radar2/), the TV feed (api/tv/: the clips added here and their likes), the face test's make-face quiz (api/madeface), face master's shared
// reading (api/fortunetelling/index) and the school channels of the school entrance (api/story/channel?schools). Bottles thrown by one account are fished by another; the files go to
// StubServer's storage/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Components {

    /**
     * The component apps: appid, name, type.
     */
    static final String[][] APPS = {
            {"20000000", "偶遇", "native"},
            {"20000001", "漂流瓶", "native"},
            {"20000002", "校园", "native"},
            {"20000007", "换脸", "native"},
            {"20000008", "百变", "native"},
            {"20000009", "电影换脸", "native"},
            {"20000010", "测脸", "native"},
    };

    final StubServer server;
    /**
     * jid -> (appid -> expire date yyyy-MM-dd).
     */
    final Map<String, Map<String, String>> blacklist = new LinkedHashMap<String, Map<String, String>>();
    /**
     * md5 -> published bottle (a BoxInfo).
     */
    public final Map<String, JsonObject> boxes = new LinkedHashMap<String, JsonObject>();
    /**
     * jid -> md5s of the bottles that account has fished.
     */
    final Map<String, Set<String>> fished = new LinkedHashMap<String, Set<String>>();
    /**
     * jid -> radar match (the other account's jid).
     */
    final Map<String, String> matches = new LinkedHashMap<String, String>();
    final List<String> radarQueue = new ArrayList<String>();
    /**
     * jid -> the radar friends of that account (an agreed invite makes both friends).
     */
    final Map<String, Set<String>> radarFriends = new LinkedHashMap<String, Set<String>>();
    /**
     * jid -> the make-face quiz that account published (a MadeFaceParam: its WeChat name, the
     * uploaded face and part pictures with their places), shared by the url it is given.
     */
    public final Map<String, JsonObject> madeFaces = new LinkedHashMap<String, JsonObject>();
    /**
     * tvId -> a TV clip (tvId, jid, imgPath, resPath, goodNum, location, cTime); its cover and
     * video are files of StubServer's storage/, named by imgPath and resPath.
     */
    public final Map<String, JsonObject> tvs = new LinkedHashMap<String, JsonObject>();
    /**
     * jid -> the face master reading that account shared (a FortunentellingParam: its WeChat name,
     * the uploaded head, the three scores and the helper found), shared by the url it is given.
     */
    public final Map<String, JsonObject> fortunes = new LinkedHashMap<String, JsonObject>();

    Components(StubServer server) {
        this.server = server;
    }

    static boolean serves(String op) {
        return (op.startsWith("app/") && !op.startsWith("app/comment/") && !op.startsWith("app/good/") && !op.startsWith("app/user")) || op.startsWith("adrift/") || op.startsWith("radar2/")
                || op.equals("story/channel") || op.startsWith("tv/") || op.equals("madeface") || op.equals("fortunetelling/index");
    }

    /**
     * Keeps jid out of appid until the given day (yyyy-MM-dd).
     */
    public synchronized void block(String jid, String appid, String expireDate) {
        Map<String, String> m = blacklist.get(jid);
        if (m == null) {
            m = new LinkedHashMap<String, String>();
            blacklist.put(jid, m);
        }
        m.put(appid, expireDate);
    }

    synchronized void api(HttpExchange ex, String method, String op, String query, byte[] body) throws IOException {
        String jid = ex.getRequestHeaders().getFirst("X-Qudian-Jid");
        Map<String, String> q = StubServer.query(query);
        String[] p = op.split("/");
        JsonObject out = StubServer.ok();
        if (op.startsWith("app/blacklist/")) {
            JsonArray list = new JsonArray();
            Map<String, String> m = blacklist.get(p.length > 2 ? p[2] : jid);
            if (m != null) {
                for (Map.Entry<String, String> e : m.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("jid", p.length > 2 ? p[2] : jid);
                    o.addProperty("appid", e.getKey());
                    o.addProperty("expire_date", e.getValue());
                    list.add(o);
                }
            }
            out.add("list", list);
        } else if (op.startsWith("app/") && q.containsKey("list")) {
            JsonArray list = new JsonArray();
            for (String[] a : APPS) {
                JsonObject o = new JsonObject();
                o.addProperty("appid", a[0]);
                o.addProperty("name", a[1]);
                o.addProperty("type", a[2]);
                o.addProperty("intro", a[1]);
                o.addProperty("icon_190_210", "");
                list.add(o);
            }
            out.add("list", list);
        } else if (op.startsWith("adrift/")) {
            if (adrift(ex, method, p, q, jid, body, out)) {
                return;
            }
        } else if (op.startsWith("radar2/")) {
            radar(p, q, jid, out);
        } else if (op.equals("story/channel") && q.containsKey("schools")) {
            schools(q, out);
        } else if (op.startsWith("tv/")) {
            if (tv(ex, p, q, jid, out)) {
                return;
            }
        } else if (op.equals("madeface")) {
            JsonObject quiz = StubServer.parse(body);
            madeFaces.put(jid, quiz);
            out.addProperty("url", server.base + "mod/madeface/" + jid);
        } else if (op.equals("fortunetelling/index")) {
            fortunes.put(jid, StubServer.parse(body));
            out.addProperty("ret", "succ");
            out.addProperty("share_url", server.base + "mod/fortunetelling/" + jid);
        } else {
            out.addProperty("ret", "succ");
        }
        StubServer.json(ex, out);
    }

    /**
     * A clip shot by jid (the app's shoot screen keeps its clips on the phone, so they come from
     * here): its cover and video go to storage/; returns its tvId.
     */
    public synchronized String addTv(String jid, String location, byte[] cover, byte[] video) {
        String id = String.valueOf(server.store.nextId());
        synchronized (server.store) {
            server.store.files.put("tv_" + id + ".jpg", cover);
            server.store.files.put("tv_" + id + ".mp4", video);
        }
        JsonObject tv = new JsonObject();
        tv.addProperty("tvId", id);
        tv.addProperty("jid", jid);
        tv.addProperty("imgPath", "tv_" + id + ".jpg");
        tv.addProperty("resPath", "tv_" + id + ".mp4");
        tv.addProperty("goodNum", 0);
        tv.addProperty("location", location);
        tv.addProperty("cTime", System.currentTimeMillis());
        tvs.put(id, tv);
        return id;
    }

    /**
     * The TV component: the feed (?list) holds every clip; "mine" a page (index, limit) of the
     * asker's clips with the likes they got and their count; a like (tv/{tvid}?good) adds one to
     * the clip and answers its likes; a visit succeeds; tv/res/{path}?download leads to the file.
     * Returns true when the reply was sent already (a redirect).
     */
    boolean tv(HttpExchange ex, String[] p, Map<String, String> q, String jid, JsonObject out) throws IOException {
        if (p.length > 2 && "res".equals(p[1])) {
            ex.getResponseHeaders().add("Location", server.base + "storage/files/" + p[2]);
            ex.sendResponseHeaders(302, -1);
            return true;
        }
        if (q.containsKey("list")) {
            JsonArray list = new JsonArray();
            for (JsonObject tv : tvs.values()) {
                list.add(tv);
            }
            out.add("list", list);
        } else if (q.containsKey("mine")) {
            int index = q.containsKey("index") ? Integer.parseInt(q.get("index")) : 0;
            int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : Integer.MAX_VALUE;
            JsonArray list = new JsonArray();
            int mine = 0;
            int good = 0;
            for (JsonObject tv : tvs.values()) {
                if (StubServer.str(tv, "jid").equals(jid)) {
                    if (mine >= index && list.size() < limit) {
                        list.add(tv);
                    }
                    mine++;
                    good += tv.get("goodNum").getAsInt();
                }
            }
            out.add("list", list);
            JsonObject user = new JsonObject();
            user.addProperty("goodNum", good);
            user.addProperty("tvNum", mine);
            out.add("userInfo", user);
        } else if (q.containsKey("good") && p.length > 1 && tvs.containsKey(p[1])) {
            JsonObject tv = tvs.get(p[1]);
            tv.addProperty("goodNum", tv.get("goodNum").getAsInt() + 1);
            int count = 0;
            for (JsonObject o : tvs.values()) {
                if (StubServer.str(o, "jid").equals(StubServer.str(tv, "jid"))) {
                    count++;
                }
            }
            out.addProperty("ret", "succ");
            out.addProperty("goodNum", tv.get("goodNum").getAsInt());
            out.addProperty("tvNum", count);
        } else {
            out.addProperty("ret", "succ");
        }
        return false;
    }

    /**
     * One story channel per school users added (StubServer's store); all of them on page 1, none
     * after it, so the school entrance stops paging.
     */
    void schools(Map<String, String> q, JsonObject out) {
        JsonArray list = new JsonArray();
        String page = q.get("page");
        if (page == null || Integer.parseInt(page) <= 1) {
            synchronized (server.store) {
                for (String sc : server.store.schools) {
                    JsonObject school = com.google.gson.JsonParser.parseString(sc).getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("channel_id", "school_" + school.get("id").getAsString());
                    o.addProperty("channel_type", "1");
                    o.addProperty("title", school.has("cname") ? school.get("cname").getAsString() : "");
                    o.addProperty("storynum", "0");
                    o.addProperty("viewnum", "0");
                    o.addProperty("goodnum", "0");
                    o.addProperty("channel_pic", "");
                    list.add(o);
                }
            }
        }
        out.add("list", list);
    }

    /**
     * Returns true when the reply was sent already (a redirect).
     */
    boolean adrift(HttpExchange ex, String method, String[] p, Map<String, String> q, String jid, byte[] body, JsonObject out) throws IOException {
        // p: adrift, box[, a[, b]]
        String a = p.length > 2 ? p[2] : "";
        String b = p.length > 3 ? p[3] : "";
        if (q.containsKey("conf")) {
            JsonObject c = new JsonObject();
            c.addProperty("default_boxnum", 5);
            c.addProperty("max_boxnum", 10);
            c.addProperty("response_addboxnum", 1);
            c.addProperty("local_drift_seconds", 10);
            c.addProperty("share_switch", 0);
            c.addProperty("use_filter", 0);
            out.add("config", c);
        } else if (q.containsKey("words")) {
            out.addProperty("ver", 1);
            out.add("list", new JsonArray());
        } else if (q.containsKey("rank")) {
            int good = 0;
            for (JsonObject o : boxes.values()) {
                if (StubServer.str(o, "jid").equals(jid)) {
                    good += Integer.parseInt(StubServer.str(o, "goodnum"));
                }
            }
            out.addProperty("uid", jid);
            out.addProperty("show", true);
            out.addProperty("goodnum", String.valueOf(good));
            out.addProperty("defeat", 50);
        } else if (q.containsKey("sign")) {
            out.addProperty("upload_url", server.base + "storage/files/adrift_" + a);
            out.addProperty("verb", "PUT");
            out.add("headers", new JsonObject());
        } else if (q.containsKey("publish")) {
            JsonObject in = StubServer.parse(body);
            JsonObject box = in != null ? in : new JsonObject();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            box.addProperty("boxid", a);
            box.addProperty("md5", a);
            box.addProperty("jid", jid);
            box.addProperty("ctime", f.format(new Date(now)));
            box.addProperty("expire_time", f.format(new Date(now + 7L * 24 * 3600 * 1000)));
            box.addProperty("goodnum", "0");
            box.addProperty("sendnum", "0");
            box.addProperty("visitnum", "0");
            box.addProperty("reportednum", "0");
            boxes.put(a, box);
            out.add("boxinfo", box);
        } else if (q.containsKey("download")) {
            ex.getResponseHeaders().add("Location", server.base + "storage/files/adrift_" + b);
            ex.sendResponseHeaders(302, -1);
            return true;
        } else if (q.containsKey("good") || q.containsKey("visit")) {
            JsonObject box = boxes.get(b);
            if (box != null) {
                String k = q.containsKey("good") ? "goodnum" : "visitnum";
                box.addProperty(k, String.valueOf(Integer.parseInt(StubServer.str(box, k)) + 1));
            }
            out.addProperty("ret", "succ");
        } else if (q.containsKey("list")) {
            JsonArray list = new JsonArray();
            for (JsonObject o : boxes.values()) {
                if (StubServer.str(o, "jid").equals(jid)) {
                    list.add(o);
                }
            }
            out.add("list", list);
        } else if (q.containsKey("boxinfos")) {
            out.add("list", new JsonArray());
        } else if ("DELETE".equals(method)) {
            boxes.remove(a);
            out.addProperty("ret", "succ");
        } else if ("GET".equals(method) && q.containsKey("gender")) {
            // fish: a bottle of another account this one has not fished yet
            Set<String> seen = fished.get(jid);
            if (seen == null) {
                seen = new HashSet<String>();
                fished.put(jid, seen);
            }
            for (Map.Entry<String, JsonObject> e : boxes.entrySet()) {
                if (!StubServer.str(e.getValue(), "jid").equals(jid) && !seen.contains(e.getKey())) {
                    seen.add(e.getKey());
                    JsonObject box = new JsonObject();
                    box.add("boxinfo", e.getValue());
                    out.add("box", box);
                    break;
                }
            }
        } else {
            // report, blacklist, republish
            out.addProperty("ret", "succ");
        }
        return false;
    }

    /**
     * Radar: two accounts that search meet each other.
     */
    void radar(String[] p, Map<String, String> q, String jid, JsonObject out) {
        // p: radar2, v2, friend[, jid]
        if (p.length > 2 && "friend".equals(p[2])) {
            radarFriend(p.length > 3 ? p[3] : null, q, jid, out);
        } else if (q.containsKey("match")) {
            String other = matches.get(jid);
            if (other == null && p.length <= 3) {
                for (String waiting : radarQueue) {
                    if (!waiting.equals(jid)) {
                        other = waiting;
                        matches.put(jid, waiting);
                        matches.put(waiting, jid);
                        radarQueue.remove(waiting);
                        break;
                    }
                }
                if (other == null && !radarQueue.contains(jid)) {
                    radarQueue.add(jid);
                }
            }
            if (other != null) {
                JsonObject info = new JsonObject();
                JsonObject user = new JsonObject();
                user.addProperty("jid", other);
                Store.User u = server.store.users.get(other);
                user.addProperty("nickname", u != null && u.attrs.get("nickname") != null ? u.attrs.get("nickname").utf8() : "");
                info.add("userinfo", user);
                info.addProperty("match_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                info.addProperty("familiarity", 1);
                out.addProperty("match_id", other);
                out.add("info", info);
            }
        } else {
            out.addProperty("ret", "succ");
            out.addProperty("familiarity", 1);
        }
    }

    /**
     * The radar friend list (?list), an invite agreed (?agree: both become friends), refused
     * (?refuse) or a friend deleted (DELETE, which sends no flag).
     */
    void radarFriend(String other, Map<String, String> q, String jid, JsonObject out) {
        if (other == null) {
            JsonArray list = new JsonArray();
            Set<String> mine = radarFriends.get(jid);
            if (mine != null) {
                for (String f : mine) {
                    JsonObject o = new JsonObject();
                    o.addProperty("jid", f);
                    Store.User u = server.store.users.get(f);
                    o.addProperty("nick_name", u != null && u.attrs.get("nickname") != null ? u.attrs.get("nickname").utf8() : "");
                    list.add(o);
                }
            }
            out.add("list", list);
            return;
        }
        if (q.containsKey("agree")) {
            friendSet(jid).add(other);
            friendSet(other).add(jid);
        } else {
            friendSet(jid).remove(other);
            friendSet(other).remove(jid);
        }
        out.addProperty("ret", "succ");
    }

    Set<String> friendSet(String jid) {
        Set<String> s = radarFriends.get(jid);
        if (s == null) {
            s = new HashSet<String>();
            radarFriends.put(jid, s);
        }
        return s;
    }
}

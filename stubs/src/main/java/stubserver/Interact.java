// Local replacement of the mod server's interaction games (not the real server), part of
// StubServer: truths (api/interact/truth: hot topics, topics created by a user, the answers two
// users or a group's members give), fate tests (api/interact/fate: the test types and the result
// of a test taken by two users, worked out from their jids) and funny actions
// (api/interact/funny: a user's own actions).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Interact {

    /** The topics every user is offered. */
    public static final String[] HOT = {"你最近一次哭是什么时候？", "你做过最疯狂的事是什么？", "你最想去哪里旅行？"};

    /** The fate tests: typeid, name, the relations a result can find. */
    static final String[][] FATE_TYPES = {
            {"1", "缘分指数", "知己,恋人,冤家"},
            {"2", "默契指数", "兄弟,闺蜜,路人"},
    };

    final StubServer server;
    /** truthid -> {truthid, jid, ctime, question, bsys}. */
    final Map<String, JsonObject> truths = new LinkedHashMap<String, JsonObject>();
    /** truthid + "/" + conversation (the pair of jids, or the group) -> jid -> answer. */
    final Map<String, Map<String, String>> answers = new LinkedHashMap<String, Map<String, String>>();
    /** jid -> that user's funny actions by dotaid. */
    final Map<String, Map<String, JsonObject>> actions = new LinkedHashMap<String, Map<String, JsonObject>>();
    int nextId = 1;

    Interact(StubServer server) {
        this.server = server;
        for (String q : HOT) {
            JsonObject t = truth(null, q);
            t.addProperty("bsys", "1");
        }
    }

    static boolean serves(String op) {
        return op.startsWith("interact/");
    }

    JsonObject truth(String jid, String question) {
        String id = String.valueOf(nextId++);
        JsonObject t = new JsonObject();
        t.addProperty("truthid", id);
        t.addProperty("jid", jid);
        t.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        t.addProperty("question", question);
        t.addProperty("bsys", "0");
        truths.put(id, t);
        return t;
    }

    /** The conversation of jid with other: the group gid, or the two jids in order. */
    static String conversation(String jid, String other, String gid) {
        if (gid != null && !gid.isEmpty()) {
            return "g" + gid;
        }
        return jid.compareTo(other) < 0 ? jid + "_" + other : other + "_" + jid;
    }

    Map<String, String> answersOf(String truthId, String conversation) {
        String key = truthId + "/" + conversation;
        Map<String, String> m = answers.get(key);
        if (m == null) {
            m = new LinkedHashMap<String, String>();
            answers.put(key, m);
        }
        return m;
    }

    static JsonObject body(byte[] body) {
        if (body == null || body.length == 0) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        // the app's @Body String goes out as a JSON string holding the object
        if (e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    synchronized void api(HttpExchange ex, String method, String op, String query, byte[] raw) throws IOException {
        String jid = ex.getRequestHeaders().getFirst("X-Qudian-Jid");
        Map<String, String> q = StubServer.query(query);
        String[] p = op.split("/");
        JsonObject in = body(raw);
        JsonObject out = StubServer.ok();
        if ("truth".equals(p[1])) {
            truthApi(method, p.length > 2 ? p[2] : null, q, in, jid, out);
        } else if ("fate".equals(p[1])) {
            fateApi(p.length > 2 ? p[2] : null, q, jid, out);
        } else if ("funny".equals(p[1])) {
            funnyApi(method, p.length > 2 ? p[2] : null, in, jid, out);
        }
        StubServer.json(ex, out);
    }

    void truthApi(String method, String id, Map<String, String> q, JsonObject in, String jid, JsonObject out) {
        if (id == null && "GET".equals(method)) {
            boolean mine = q.containsKey("mine");
            JsonArray list = new JsonArray();
            for (JsonObject t : truths.values()) {
                boolean own = jid != null && jid.equals(str(t, "jid"));
                if (mine ? own : "1".equals(str(t, "bsys"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("truthid", str(t, "truthid"));
                    e.addProperty("question", str(t, "question"));
                    list.add(e);
                }
            }
            out.add("list", list);
            out.addProperty("totalcount", String.valueOf(list.size()));
        } else if (id == null && "POST".equals(method)) {
            JsonObject t = truth(jid, str(in, "question"));
            String to = str(in, "tojid");
            String conversation = conversation(jid, to == null ? "" : to, str(in, "gid"));
            String me = str(in, "groupjid") != null ? str(in, "groupjid") : jid;
            if (str(in, "answer") != null) {
                answersOf(str(t, "truthid"), conversation).put(me, str(in, "answer"));
            }
            out.addProperty("ret", "succ");
            out.addProperty("truthid", str(t, "truthid"));
        } else if ("DELETE".equals(method)) {
            JsonObject t = truths.get(id);
            out.addProperty("ret", t != null && jid != null && jid.equals(str(t, "jid")) && truths.remove(id) != null ? "succ" : "fail");
        } else if (!truths.containsKey(id)) {
            out.addProperty("ret", "fail");
        } else if ("PUT".equals(method)) {
            String to = str(in, "tojid");
            String me = str(in, "groupjid") != null ? str(in, "groupjid") : jid;
            Map<String, String> m = answersOf(id, conversation(jid, to == null ? "" : to, str(in, "gid")));
            m.put(me, str(in, "answer"));
            out.addProperty("ret", "succ");
            if (to != null && m.containsKey(to)) {
                out.addProperty("friend_answer", m.get(to));
            }
        } else {
            String to = q.get("tojid");
            String me = q.get("groupjid") != null ? q.get("groupjid") : jid;
            Map<String, String> m = answersOf(id, conversation(jid, to == null ? "" : to, q.get("gid")));
            JsonObject answer = new JsonObject();
            for (Map.Entry<String, String> e : m.entrySet()) {
                // a user sees another's answer only once having answered too
                if (e.getKey().equals(me) || m.containsKey(me)) {
                    answer.addProperty(e.getKey(), e.getValue());
                }
            }
            out.add("truth", truths.get(id));
            out.add("answer", answer);
        }
    }

    void fateApi(String typeId, Map<String, String> q, String jid, JsonObject out) {
        if (typeId == null) {
            JsonArray list = new JsonArray();
            for (String[] t : FATE_TYPES) {
                JsonObject e = new JsonObject();
                e.addProperty("typeid", t[0]);
                e.addProperty("name", t[1]);
                e.addProperty("lockdays", "0");
                e.addProperty("islocked", 0);
                list.add(e);
            }
            out.add("list", list);
            out.addProperty("testfriendnum", 0);
            out.addProperty("totalscore", 0);
            out.addProperty("testscore", 0);
            out.addProperty("finished_typid", 0);
            return;
        }
        String a = q.containsKey("tojid1") ? q.get("tojid1") : jid;
        String b = q.containsKey("tojid2") ? q.get("tojid2") : q.get("tojid");
        String[] type = FATE_TYPES[0];
        for (String[] t : FATE_TYPES) {
            if (t[0].equals(typeId)) {
                type = t;
            }
        }
        String pair = (a.compareTo(b) < 0 ? a + b : b + a) + typeId;
        int hash = pair.hashCode() & 0x7fffffff;
        String[] identities = type[2].split(",");
        out.addProperty("typeid", typeId);
        out.addProperty("score", String.valueOf(60 + hash % 41));
        out.addProperty("identity", identities[hash % identities.length]);
        out.addProperty("detail", type[1] + ": " + identities[hash % identities.length]);
        out.addProperty("matchid", pair);
        out.addProperty("tested", 1);
    }

    void funnyApi(String method, String dotaId, JsonObject in, String jid, JsonObject out) {
        Map<String, JsonObject> mine = actions.get(jid);
        if (mine == null) {
            mine = new LinkedHashMap<String, JsonObject>();
            actions.put(jid, mine);
        }
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        if ("GET".equals(method)) {
            JsonArray list = new JsonArray();
            for (JsonObject a : mine.values()) {
                list.add(a);
            }
            out.add("list", list);
        } else if ("POST".equals(method)) {
            JsonObject a = new JsonObject();
            a.addProperty("dotaid", String.valueOf(nextId++));
            a.addProperty("jid", jid);
            a.addProperty("msg", str(in, "msg"));
            a.addProperty("msg2", str(in, "msg2"));
            a.addProperty("ctime", now);
            a.addProperty("mtime", now);
            mine.put(str(a, "dotaid"), a);
            for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            out.addProperty("ret", "succ");
        } else if ("PUT".equals(method) && mine.containsKey(dotaId)) {
            JsonObject a = mine.get(dotaId);
            a.addProperty("msg", str(in, "msg"));
            a.addProperty("msg2", str(in, "msg2"));
            a.addProperty("mtime", now);
            out.addProperty("ret", "succ");
        } else {
            out.addProperty("ret", "fail");
        }
    }

    /** The answers given to the truth truthId, in every conversation (for tests). */
    public synchronized List<String> answersTo(String truthId) {
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, Map<String, String>> e : answers.entrySet()) {
            if (e.getKey().startsWith(truthId + "/")) {
                list.addAll(e.getValue().values());
            }
        }
        return list;
    }
}

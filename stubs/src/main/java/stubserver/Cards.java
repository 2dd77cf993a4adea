// Local replacement of the members server's card profile API (not the real server), part of
// StubServer: api/card/ keeps the tags, each account's cards (one per root tag, with the tags put
// on it and their descriptions) and the moments of each account's album, in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cards {

    final StubServer server;
    /**
     * tag_id -> {tag_id, tag_name, root_tag_id}.
     */
    final Map<Long, JsonObject> tags = new LinkedHashMap<Long, JsonObject>();
    /**
     * jid -> (root tag -> tag ids of that card, newest first).
     */
    final Map<String, Map<Integer, List<Long>>> cards = new LinkedHashMap<String, Map<Integer, List<Long>>>();
    /**
     * jid -> (tag_id -> description).
     */
    final Map<String, Map<Long, String>> comments = new LinkedHashMap<String, Map<Long, String>>();
    /**
     * Every moment, oldest first.
     */
    public final List<JsonObject> moments = new ArrayList<JsonObject>();
    long nextId = 1;

    Cards(StubServer server) {
        this.server = server;
    }

    static boolean serves(String op) {
        return op.startsWith("card/");
    }

    synchronized void api(HttpExchange ex, String method, String op, String query, byte[] body) throws IOException {
        String jid = ex.getRequestHeaders().getFirst("X-Qudian-Jid");
        Map<String, String> q = StubServer.query(query);
        JsonObject in = body.length > 0 ? StubServer.parse(body) : new JsonObject();
        JsonObject out = StubServer.ok();
        op = op.substring(5);
        if (jid == null) {
            out = StubServer.fail(401, "no account");
        } else if (op.equals("moments") && "POST".equals(method)) {
            JsonObject m = in.deepCopy();
            long id = nextId++;
            m.addProperty("moment_id", id);
            m.addProperty("jid", jid);
            if (!m.has("timestamp")) {
                m.addProperty("timestamp", System.currentTimeMillis());
            }
            moments.add(m);
            out.addProperty("moment_id", id);
        } else if (op.equals("moments")) {
            out.add("moments", moments(q));
        } else if (op.equals("tags") && !"POST".equals(method)) {
            JsonArray list = new JsonArray();
            for (JsonObject t : tags.values()) {
                if (String.valueOf(t.get("root_tag_id").getAsInt()).equals(q.get("root_tag_id"))) {
                    list.add(t);
                }
            }
            out.add("tags", list);
        } else if (op.equals("tags")) {
            out.addProperty("tag_id", tag(StubServer.str(in, "tag_name"), in.get("root_tag_id").getAsInt()));
        } else if (op.equals("tag_add")) {
            JsonObject tag = tags.get(in.get("tag_id").getAsLong());
            if (tag == null) {
                out = StubServer.fail(404, "no tag");
            } else {
                List<Long> ids = card(jid, tag.get("root_tag_id").getAsInt());
                if (!ids.contains(tag.get("tag_id").getAsLong())) {
                    ids.add(0, tag.get("tag_id").getAsLong());
                }
            }
        } else if (op.equals("tag_comment")) {
            Map<Long, String> m = comments.get(jid);
            if (m == null) {
                m = new LinkedHashMap<Long, String>();
                comments.put(jid, m);
            }
            m.put(in.get("tag_id").getAsLong(), StubServer.str(in, "comment"));
        } else if (op.equals("blackboards")) {
            JsonArray list = new JsonArray();
            synchronized (server.store) {
                Store.User u = server.store.users.get(q.get("jid"));
                if (u != null && u.attrs.get("blackboard") != null) {
                    JsonObject b = StubServer.parse(u.attrs.get("blackboard").toByteArray());
                    if (b != null) {
                        list.add(b);
                    }
                }
            }
            out.add("blackboards", list);
        } else if (op.equals("cards") && "POST".equals(method)) {
            List<Long> ids = card(jid, in.get("category_id").getAsInt());
            ids.clear();
            for (JsonElement e : in.getAsJsonArray("tag_ids")) {
                if (tags.containsKey(e.getAsLong())) {
                    ids.add(e.getAsLong());
                }
            }
        } else if (op.equals("cards")) {
            out.add("cards", cards(q.get("jid")));
        } else {
            out = StubServer.fail(404, "unknown");
        }
        StubServer.json(ex, out);
    }

    /**
     * The id of the tag of that name under root, made when there is none yet.
     */
    long tag(String name, int root) {
        for (JsonObject t : tags.values()) {
            if (t.get("tag_name").getAsString().equals(name) && t.get("root_tag_id").getAsInt() == root) {
                return t.get("tag_id").getAsLong();
            }
        }
        JsonObject t = new JsonObject();
        long id = nextId++;
        t.addProperty("tag_id", id);
        t.addProperty("tag_name", name);
        t.addProperty("root_tag_id", root);
        tags.put(id, t);
        return id;
    }

    List<Long> card(String jid, int root) {
        Map<Integer, List<Long>> m = cards.get(jid);
        if (m == null) {
            m = new LinkedHashMap<Integer, List<Long>>();
            cards.put(jid, m);
        }
        List<Long> ids = m.get(root);
        if (ids == null) {
            ids = new ArrayList<Long>();
            m.put(root, ids);
        }
        return ids;
    }

    JsonArray cards(String jid) {
        JsonArray out = new JsonArray();
        Map<Integer, List<Long>> m = cards.get(jid);
        if (m == null) {
            return out;
        }
        Map<Long, String> c = comments.get(jid);
        int index = 0;
        for (Map.Entry<Integer, List<Long>> e : m.entrySet()) {
            JsonObject card = new JsonObject();
            card.addProperty("card_id", e.getKey());
            card.addProperty("jid", jid);
            card.addProperty("index", index++);
            card.addProperty("root_tag_id", e.getKey());
            card.addProperty("hidden", 0);
            JsonArray list = new JsonArray();
            for (Long id : e.getValue()) {
                JsonObject t = tags.get(id).deepCopy();
                JsonArray tagged = new JsonArray();
                for (JsonObject moment : moments) {
                    if (jid.equals(moment.get("jid").getAsString()) && hasTag(moment, id, null)) {
                        tagged.add(moment);
                    }
                }
                t.add("moments", tagged);
                if (c != null && c.containsKey(id)) {
                    t.addProperty("comment", c.get(id));
                }
                list.add(t);
            }
            card.add("tags", list);
            out.add(card);
        }
        return out;
    }

    /**
     * Newest first: of q's jid (latest: newer than timestamp, else older; timestamp 0 from the
     * newest), of q's tag_id, of the tags under q's categories; older than the moment start.
     */
    JsonArray moments(Map<String, String> q) {
        String jid = q.get("jid");
        long start = q.containsKey("start") ? Long.parseLong(q.get("start")) : 0;
        long timestamp = q.containsKey("timestamp") ? Long.parseLong(q.get("timestamp")) : 0;
        boolean latest = "1".equals(q.get("latest"));
        int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : 10;
        Set<Integer> roots = null;
        if (q.containsKey("categories")) {
            roots = new HashSet<Integer>();
            for (String s : q.get("categories").split(",")) {
                roots.add(Integer.parseInt(s));
            }
        }
        JsonArray out = new JsonArray();
        for (int i = moments.size() - 1; i >= 0 && out.size() < count; i--) {
            JsonObject m = moments.get(i);
            long time = m.get("timestamp").getAsLong();
            if ((jid != null && !jid.equals(m.get("jid").getAsString()))
                    || (start > 0 && m.get("moment_id").getAsLong() >= start)
                    || (timestamp > 0 && (latest ? time <= timestamp : time >= timestamp))
                    || (q.containsKey("tag_id") && !hasTag(m, Long.parseLong(q.get("tag_id")), null))
                    || (roots != null && !hasTag(m, -1, roots))) {
                continue;
            }
            out.add(m);
        }
        return out;
    }

    boolean hasTag(JsonObject moment, long tagId, Set<Integer> roots) {
        JsonArray list = moment.has("tags") && moment.get("tags").isJsonArray() ? moment.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            long id = t.has("tag_id") ? t.get("tag_id").getAsLong() : -1;
            if (id == tagId) {
                return true;
            }
            if (roots != null && t.has("root_tag_id") && roots.contains(t.get("root_tag_id").getAsInt())) {
                return true;
            }
        }
        return false;
    }
}

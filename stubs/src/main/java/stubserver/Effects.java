// Local replacement of the mod server's camera effects (not the real server), part of StubServer:
// the effect list the camera's effects menu shows (api/app/v2/resource?filter), one effect
// (api/app/v3/resource?filterdetail&id=) and each effect's package, a zip the app downloads and
// unpacks (api/app/effect/<id>.zip), the change-face superstars by their page (new, hot, home:
// api/face/resource?star) and the face test's previous life of the asker (GET api/prelife: its
// name, tags and the effect that puts its face on). The effects, stars and lives are those added
// to it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class Effects {

    final StubServer server;
    /** id -> name */
    final Map<Integer, String> names = new LinkedHashMap<Integer, String>();
    /** id -> the effect's package (a zip) */
    final Map<Integer, byte[]> packages = new LinkedHashMap<Integer, byte[]>();
    /** star id -> its page (new, hot or home) and name; its package is in packages */
    final Map<Integer, String[]> stars = new LinkedHashMap<Integer, String[]>();
    /** previous life id -> its name and tags; its package (the face it puts on) is in packages */
    final Map<Integer, String[]> lives = new LinkedHashMap<Integer, String[]>();

    Effects(StubServer server) {
        this.server = server;
    }

    static boolean serves(String op) {
        return op.equals("app/v2/resource") || op.equals("app/v3/resource") || op.startsWith("app/effect/")
                || op.equals("face/resource") || op.equals("prelife");
    }

    /** Adds an effect with its package: its id. */
    public synchronized int add(String name, byte[] zip) {
        int id = 1000 + names.size();
        names.put(id, name);
        packages.put(id, zip);
        return id;
    }

    /** Adds a superstar to the page type (new, hot or home): its id. */
    public synchronized int addStar(String type, String name, byte[] zip) {
        int id = 2000 + stars.size();
        stars.put(id, new String[]{type, name});
        packages.put(id, zip);
        return id;
    }

    /** Adds a previous life (its name, then its tags) with the package of its face: its id. */
    public synchronized int addLife(byte[] zip, String... nameAndTags) {
        int id = 3000 + lives.size();
        lives.put(id, nameAndTags);
        packages.put(id, zip);
        return id;
    }

    synchronized void api(HttpExchange ex, String method, String op, String query, byte[] body) throws IOException {
        Map<String, String> q = StubServer.query(query);
        if (op.startsWith("app/effect/")) {
            String file = op.substring("app/effect/".length());
            byte[] zip = packages.get(Integer.valueOf(file.replace(".zip", "")));
            StubServer.send(ex, zip == null ? 404 : 200, "application/zip", zip == null ? new byte[0] : zip);
            return;
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/mod/api/app/effect/";
        JsonObject out = StubServer.ok();
        if (q.containsKey("star")) {
            // one entity per page, each with its stars
            Map<String, JsonArray> pages = new LinkedHashMap<String, JsonArray>();
            for (Map.Entry<Integer, String[]> star : stars.entrySet()) {
                if (!pages.containsKey(star.getValue()[0])) {
                    pages.put(star.getValue()[0], new JsonArray());
                }
                JsonObject f = filter(star.getKey(), base);
                f.addProperty("name", star.getValue()[1]);
                f.addProperty("desc", star.getValue()[1]);
                pages.get(star.getValue()[0]).add(f);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> page : pages.entrySet()) {
                JsonObject entity = new JsonObject();
                entity.addProperty("type", page.getKey());
                entity.add("res", page.getValue());
                list.add(entity);
            }
            out.add("list", list);
        } else if (op.equals("prelife") && "GET".equals(method)) {
            prelife(ex.getRequestHeaders().getFirst("X-Qudian-Jid"), base, out);
        } else if (q.containsKey("filterdetail")) {
            Integer id = Integer.valueOf(q.get("id"));
            if (names.containsKey(id)) {
                out.add("filter", filter(id, base));
            }
        } else if (q.containsKey("filter")) {
            JsonArray filters = new JsonArray();
            for (Integer id : names.keySet()) {
                filters.add(filter(id, base));
            }
            JsonObject category = new JsonObject();
            category.addProperty("id", 1);
            category.addProperty("categoryId", 1);
            // the face effects, under the key the camera's menu gives the change-face cell
            category.addProperty("key", "filter_change_face");
            category.addProperty("name", "effect");
            category.add("filterList", filters);
            JsonArray list = new JsonArray();
            list.add(category);
            out.add("list", list);
        } else {
            out.add("list", new JsonArray());
        }
        StubServer.json(ex, out);
    }

    /**
     * The asker's previous life: one of the lives held, the same for him each time (by his jid),
     * with its face as the filter info the face test downloads (every value a string).
     */
    void prelife(String jid, String base, JsonObject out) {
        if (lives.isEmpty()) {
            out.addProperty("ret", "fail");
            out.addProperty("message", "no previous life");
            return;
        }
        Integer id = lives.keySet().toArray(new Integer[0])[Math.floorMod(String.valueOf(jid).hashCode(), lives.size())];
        String[] life = lives.get(id);
        JsonArray tags = new JsonArray();
        for (int i = 1; i < life.length; i++) {
            tags.add(life[i]);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(id));
        info.addProperty("name", life[0]);
        info.addProperty("res_desc", life[0]);
        info.addProperty("icon", "");
        info.addProperty("res", base + id + ".zip");
        info.addProperty("have_music", "0");
        info.addProperty("meiyan", "0");
        info.addProperty("support_version", "20160716");
        info.addProperty("res_version", "1");
        out.addProperty("ret", "succ");
        out.addProperty("name", life[0]);
        out.add("tags", tags);
        out.add("filter_info", info);
    }

    JsonObject filter(int id, String base) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", names.get(id));
        f.addProperty("desc", names.get(id));
        f.addProperty("icon", "");
        f.addProperty("res", base + id + ".zip");
        f.addProperty("type", 0);
        f.addProperty("supportVersion", 20160716);
        f.addProperty("resVersion", 1);
        f.addProperty("lockType", 0);
        return f;
    }
}

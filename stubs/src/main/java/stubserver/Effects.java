// Local replacement of the mod server's camera effects (not the real server), part of StubServer:
// the effect list the camera's effects menu shows (api/app/v2/resource?filter), one effect
// (api/app/v3/resource?filterdetail&id=) and each effect's package, a zip the app downloads and
// unpacks (api/app/effect/<id>.zip), and the change-face superstars by their page (new, hot, home:
// api/face/resource?star). The effects and stars are those added to it.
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

    Effects(StubServer server) {
        this.server = server;
    }

    static boolean serves(String op) {
        return op.equals("app/v2/resource") || op.equals("app/v3/resource") || op.startsWith("app/effect/")
                || op.equals("face/resource");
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
            category.addProperty("key", "effect");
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

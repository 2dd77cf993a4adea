// Local replacement of the mod server's camera effects (not the real server), part of StubServer:
// the effect list the camera's effects menu shows (api/app/v2/resource?filter), one effect
// (api/app/v3/resource?filterdetail&id=) and each effect's package, a zip the app downloads and
// unpacks (api/app/effect/<id>.zip). The effects are those added to it.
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

    Effects(StubServer server) {
        this.server = server;
    }

    static boolean serves(String op) {
        return op.equals("app/v2/resource") || op.equals("app/v3/resource") || op.startsWith("app/effect/");
    }

    /** Adds an effect with its package: its id. */
    public synchronized int add(String name, byte[] zip) {
        int id = 1000 + names.size();
        names.put(id, name);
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
        if (q.containsKey("filterdetail")) {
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

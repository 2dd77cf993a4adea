// Local replacement of the mod server's change-face APIs (not the real server), part of StubServer:
// hundred change's magic pictures (api/changeable/index: the kinds with the hot icon, a kind's
// pictures, the hot ones; api/changeable/v3/resource: one picture) and the movie swap's film scenes
// (api/movieselectview/resource?myplay). The pictures and films are those added to it, newest
// first; their files go to StubServer's storage/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChangeFace {

    final StubServer server;
    /** kind name -> typeid */
    final Map<String, Integer> kinds = new LinkedHashMap<String, Integer>();
    /** magic pictures (each a Magic), newest first */
    final List<JsonObject> magics = new ArrayList<JsonObject>();
    /** film scenes (each a MovieFilter), newest first */
    final List<JsonObject> films = new ArrayList<JsonObject>();

    ChangeFace(StubServer server) {
        this.server = server;
    }

    static boolean serves(String op) {
        return op.startsWith("changeable/") || op.startsWith("movieselectview/");
    }

    /** Adds a magic picture of a kind, its face at (faceX, faceY) of it: its id. */
    public synchronized int addMagic(String kind, String name, byte[] picture, float faceX, float faceY) {
        Integer typeid = kinds.get(kind);
        if (typeid == null) {
            typeid = 100 + kinds.size();
            kinds.put(kind, typeid);
        }
        int id = 2000 + magics.size();
        JsonObject magic = new JsonObject();
        magic.addProperty("id", id);
        magic.addProperty("type", 0);
        magic.addProperty("typeid", typeid);
        magic.addProperty("name", name);
        magic.addProperty("res", keep("changeable_" + id, picture));
        magic.addProperty("icon", server.base + "storage/files/changeable_" + id);
        magic.addProperty("face_coordinate", faceX + "," + faceY);
        magic.addProperty("channel_id", String.valueOf(id));
        magics.add(0, magic);
        return id;
    }

    /** Adds a film scene (its picture and clip); lockType 0 is open: its id. */
    public synchronized int addFilm(String movieName, String actor, byte[] picture, byte[] clip, int lockType) {
        int id = 3000 + films.size();
        JsonObject film = new JsonObject();
        film.addProperty("id", id);
        film.addProperty("name", movieName);
        film.addProperty("movie_name", movieName);
        film.addProperty("actor", actor);
        film.addProperty("icon", keep("movie_icon_" + id, picture));
        film.addProperty("res", keep("movie_" + id, clip));
        film.addProperty("resVersion", 1);
        film.addProperty("lockType", lockType);
        films.add(0, film);
        return id;
    }

    /** Keeps a file in the storage: its address. */
    String keep(String fileId, byte[] data) {
        synchronized (server.store) {
            server.store.files.put(fileId, data);
        }
        return server.base + "storage/files/" + fileId;
    }

    synchronized void api(HttpExchange ex, String method, String op, String query, byte[] body) throws IOException {
        Map<String, String> q = StubServer.query(query);
        JsonObject out = StubServer.ok();
        if (op.startsWith("movieselectview/")) {
            out.add("list", list(films));
        } else if (q.containsKey("facedetail")) {
            for (JsonObject magic : magics) {
                if (StubServer.str(magic, "channel_id").equals(q.get("channel_id"))) {
                    out.add("info", magic);
                }
            }
        } else if (q.containsKey("type") && !q.containsKey("res")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> kind : kinds.entrySet()) {
                JsonObject type = new JsonObject();
                type.addProperty("typeid", kind.getValue());
                type.addProperty("name", kind.getKey());
                for (JsonObject magic : magics) {
                    if (magic.get("typeid").getAsInt() == kind.getValue()) {
                        type.addProperty("icon", StubServer.str(magic, "icon"));
                        break;
                    }
                }
                list.add(type);
            }
            out.add("list", list);
            JsonObject hot = new JsonObject();
            hot.addProperty("icon", magics.isEmpty() ? "" : StubServer.str(magics.get(0), "icon"));
            out.add("hotres", hot);
        } else if (q.containsKey("res")) {
            List<JsonObject> ofKind = new ArrayList<JsonObject>();
            for (JsonObject magic : magics) {
                if (String.valueOf(magic.get("typeid").getAsInt()).equals(q.get("typeid"))) {
                    ofKind.add(magic);
                }
            }
            out.add("list", list(ofKind));
        } else {
            // ?hot
            out.add("list", list(magics));
        }
        StubServer.json(ex, out);
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject o : items) {
            list.add(o);
        }
        return list;
    }
}

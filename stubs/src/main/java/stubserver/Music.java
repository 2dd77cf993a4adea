// Local replacement of the outside music server the Baidu music SDK talks to (not the real
// server), part of StubServer under baidu/: a small song list to search and each song's details
// and file link.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

class Music {
    static final String[][] SONGS = {
            {"1001", "Summer Breeze", "Stub Band"},
            {"1002", "Night Drive", "Stub Band"},
            {"1003", "Rainy Day", "Loopback"},
    };

    final StubServer server;

    Music(StubServer server) {
        this.server = server;
    }

    void api(HttpExchange ex, String path, String query) throws IOException {
        Map<String, String> q = StubServer.query(query);
        JsonObject out = new JsonObject();
        if (path.contains("search")) {
            String word = q.containsKey("query") ? q.get("query").toLowerCase() : "";
            JsonArray list = new JsonArray();
            for (String[] s : SONGS) {
                if (s[1].toLowerCase().contains(word) || s[2].toLowerCase().contains(word)) {
                    list.add(info(s));
                }
            }
            out.add("song_list", list);
            out.addProperty("total", list.size());
        } else {
            for (String[] s : SONGS) {
                if (s[0].equals(q.get("songid"))) {
                    out.add("songinfo", info(s));
                    JsonObject file = new JsonObject();
                    // The link points at this server's own storage path, so the song plays only if
                    // a file was stored under that id first, unlike the real music service, which
                    // links to actual audio.
                    file.addProperty("file_link", server.base + "storage/files/song_" + s[0]);
                    file.addProperty("file_extension", "mp3");
                    file.addProperty("file_duration", "180");
                    JsonArray files = new JsonArray();
                    files.add(file);
                    out.add("songurl", files);
                }
            }
        }
        StubServer.json(ex, out);
    }

    static JsonObject info(String[] s) {
        JsonObject o = new JsonObject();
        o.addProperty("song_id", s[0]);
        o.addProperty("title", s[1]);
        o.addProperty("author", s[2]);
        return o;
    }
}

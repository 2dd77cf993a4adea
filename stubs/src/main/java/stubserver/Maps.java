// Local replacement of the outside map server the app asks about places (not the real server), part
// of StubServer under map/: the places near a point (place/v2/search) and the address of a point
// (geocoder/v2/), both from the small list of places it holds.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Maps {

    /** name, district, city, latitude, longitude */
    static final Object[][] PLACES = {
            {"深圳湾公园", "南山区", "深圳市", 22.5160, 113.9500},
            {"世界之窗", "南山区", "深圳市", 22.5347, 113.9737},
            {"海岸城", "南山区", "深圳市", 22.5170, 113.9360},
            {"莲花山公园", "福田区", "深圳市", 22.5540, 114.0560},
            {"天安门", "东城区", "北京市", 39.9087, 116.3975},
            {"颐和园", "海淀区", "北京市", 39.9999, 116.2755},
    };

    void api(HttpExchange ex, String path, String query) throws IOException {
        Map<String, String> q = StubServer.query(query);
        String[] at = q.containsKey("location") ? q.get("location").split(",") : new String[0];
        JsonObject out = new JsonObject();
        final double lat;
        final double lng;
        try {
            lat = Double.parseDouble(at[0]);
            lng = Double.parseDouble(at[1]);
        } catch (RuntimeException e) {
            out.addProperty("status", 2);
            out.addProperty("message", "location missing");
            StubServer.json(ex, out);
            return;
        }
        List<Object[]> near = new ArrayList<Object[]>();
        for (Object[] p : PLACES) {
            near.add(p);
        }
        Collections.sort(near, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Double.compare(distance(lat, lng, a), distance(lat, lng, b));
            }
        });
        out.addProperty("status", 0);
        if (path.startsWith("geocoder/")) {
            // The reverse lookup answers with whichever held place lies nearest to the point,
            // however far away it is, so any location gets the address of one of these six places
            // (a point in another country still comes back in Shenzhen or Beijing), whereas a real
            // reverse geocoder describes the point itself.
            Object[] p = near.get(0);
            JsonObject address = new JsonObject();
            address.addProperty("city", (String) p[2]);
            address.addProperty("district", (String) p[1]);
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", p[2] + "" + p[1] + p[0]);
            result.add("addressComponent", address);
            out.add("result", result);
        } else {
            double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 1000;
            int size = q.containsKey("page_size") ? Integer.parseInt(q.get("page_size")) : 10;
            int page = q.containsKey("page_num") ? Integer.parseInt(q.get("page_num")) : 0;
            String word = q.containsKey("query") ? q.get("query") : "";
            List<Object[]> found = new ArrayList<Object[]>();
            for (Object[] p : near) {
                if (distance(lat, lng, p) <= radius && ((String) p[0]).contains(word)) {
                    found.add(p);
                }
            }
            JsonArray results = new JsonArray();
            for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
                Object[] p = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("name", (String) p[0]);
                o.addProperty("address", p[2] + "" + p[1]);
                JsonObject location = new JsonObject();
                location.addProperty("lat", (Double) p[3]);
                location.addProperty("lng", (Double) p[4]);
                o.add("location", location);
                results.add(o);
            }
            out.addProperty("total", found.size());
            out.add("results", results);
        }
        StubServer.json(ex, out);
    }

    /** Metres from (lat, lng) to the place. */
    static double distance(double lat, double lng, Object[] p) {
        double r = 6371000;
        double dLat = Math.toRadians((Double) p[3] - lat);
        double dLng = Math.toRadians((Double) p[4] - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians((Double) p[3])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}

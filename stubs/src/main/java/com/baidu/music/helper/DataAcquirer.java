// Replacement of the Baidu music SDK's data fetcher (only the member the app calls): sends the
// request the app builds for the outside music server to the local music server that StubServer
// serves under baidu/ (the "qd.server" setting), and fills the reply object from its JSON.
package com.baidu.music.helper;

import android.content.Context;

import com.baidu.music.model.BaseObject;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DataAcquirer<T extends BaseObject> {

    public T acquire(Context context, String url, Map<String, String> params, T result, long cacheMillis) {
        try {
            String path = new URL(url).getPath();
            String base = System.getProperty("qd.server", "http://127.0.0.1:8080/");
            StringBuilder sb = new StringBuilder(base.endsWith("/") ? base : base + "/").append("baidu").append(path).append('?');
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != 200) {
                result.setErrorCode(conn.getResponseCode());
                return result;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            result.parse(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            result.setErrorCode(-1);
        }
        return result;
    }
}

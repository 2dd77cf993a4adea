// Local replacement of the app's servers for tests and runs (not the real servers): RC4, frames
// and attribute values as the app's socket code uses them.
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import okio.ByteString;

final class Wire {

    static final Charset UTF8 = Charset.forName("UTF-8");

    static byte[] rc4(byte[] data, String key) {
        byte[] k = key.getBytes(UTF8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    static byte[] intBytes(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    static ByteString intValue(int v) {
        return ByteString.of(intBytes(v));
    }

    static ByteString text(String s) {
        return ByteString.encodeUtf8(s == null ? "" : s);
    }

    static int toInt(ByteString v) {
        return v != null && v.size() == 4 ? readInt(v.toByteArray(), 0) : 0;
    }

    /**
     * One frame from the app: "qd" + version + 6 reserved + length (the first of a link) or a
     * bare length; the length counts the header. Returns the body, an empty array for a ping, or
     * null at the end of the stream.
     */
    static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] head = new byte[4];
        try {
            in.readFully(head);
        } catch (java.io.EOFException e) {
            return null;
        }
        int headLen;
        int len;
        if (head[0] == 'q' && head[1] == 'd') {
            byte[] rest = new byte[10];
            in.readFully(rest);
            len = readInt(rest, 6);
            headLen = 14;
        } else {
            len = readInt(head, 0);
            headLen = 4;
        }
        if (len == 0) {
            return new byte[0];
        }
        byte[] body = new byte[len - headLen];
        in.readFully(body);
        return body;
    }

    static void writeFrame(OutputStream out, byte[] body) throws IOException {
        synchronized (out) {
            out.write(intBytes(body.length + 4));
            out.write(body);
            out.flush();
        }
    }
}

// Stand-in for org.wysaid.myUtils.FileUtil: the file helper of the native GPU filter library. It
// reads a text file; null when it can't.
package org.wysaid.myUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static String getTextContent(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}

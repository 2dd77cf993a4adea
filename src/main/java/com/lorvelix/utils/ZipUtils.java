/*
 * Reads entries from a ZipInputStream one at a time and checks each resolved path against the
 * canonical target root before creating folders or copying file bytes through one 8 KB buffer; the
 * zip stream is closed in a finally block even when an entry fails.
 */
package com.lorvelix.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip archive into a directory.
 */
public class ZipUtils {

    /**
     * Unpacks every entry of the archive under dir, keeping its folders. Files already there are
     * kept unless overwrite is set. The stream is closed.
     */
    public static void unzip(InputStream in, String dir, boolean overwrite) throws IOException {
        File root = new File(dir);
        root.mkdirs();
        // The trailing separator keeps a sibling such as dir2 from passing the prefix check meant
        // for dir.
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // Names with .. that climb out of rootPath are skipped without error.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.exists() && !overwrite) {
                    continue;
                }
                // Parent folders are made here because a file entry may come before, or without,
                // its directory entry.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    // read stops at the end of the current entry, so this loop copies one entry's
                    // bytes.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}

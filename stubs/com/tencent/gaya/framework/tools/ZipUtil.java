// Stand-in for a type of Tencent's "gaya" SDK framework (zipping files) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {
    private ZipUtil() {
    }

    /** Writes the files into dir/name.zip; false when any of them cannot be read or written. */
    public static boolean zipFiles(File[] files, File dir, String name) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, name + ".zip")))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

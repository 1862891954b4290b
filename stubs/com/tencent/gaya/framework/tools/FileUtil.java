// Stand-in for a type of Tencent's "gaya" SDK framework (file helpers) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework.tools;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean createDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** Creates the file and its parent directories; true when it exists afterwards. */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the file, or the directory with everything under it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean rename(File from, File to) {
        return from != null && to != null && from.renameTo(to);
    }

    /** The file's bytes; empty when it cannot be read. */
    public static byte[] toBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** Replaces the file's content. */
    public static boolean write(File file, byte[] data) {
        return write(file, data, false);
    }

    /** Appends to the file. */
    public static boolean writeContinue(File file, byte[] data) {
        return write(file, data, true);
    }

    /** Appends the text and a line break. */
    public static boolean writeLine(File file, String text) {
        return write(file, ((text == null ? "" : text) + "\n").getBytes(StandardCharsets.UTF_8), true);
    }

    private static boolean write(File file, byte[] data, boolean append) {
        if (file == null || data == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The entries of dir that the filter accepts (all of them for a null filter); empty when dir cannot be listed. */
    public static File[] findFiles(File dir, FileFilter filter) {
        File[] files = dir == null ? null : dir.listFiles(filter);
        return files == null ? new File[0] : files;
    }

    /** Hands every file and directory under dir, depth first, to the callback. */
    public static void list(File dir, FileFilter filter, Streams.Callback<? super File> callback) {
        for (File file : findFiles(dir, filter)) {
            callback.callback(file);
            if (file.isDirectory()) {
                list(file, filter, callback);
            }
        }
    }
}

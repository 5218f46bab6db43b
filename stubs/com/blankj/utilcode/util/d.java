// Replaces blankj utilcode's FileUtils under its obfuscated name com.blankj.utilcode.util.d:
// a(src, dest) = copyFile, b(path) = isFile, c(path) / d(path) = prepare a directory (the callers
// use both right before writing a file into that directory; each creates it when missing),
// e(path) = getFileLength (-1 when not a file), e(file) = deleteFile.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class d {

    private d() {
    }

    /** copyFile: copies src over dest, creating dest's directory; false if anything fails */
    public static boolean a(File src, File dest) {
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** isFile */
    public static boolean b(String path) {
        return path != null && new File(path).isFile();
    }

    /** createOrExistsDir */
    public static boolean c(String dirPath) {
        return createOrExistsDir(dirPath);
    }

    /** createOrExistsDir */
    public static boolean d(String dirPath) {
        return createOrExistsDir(dirPath);
    }

    /** getFileLength */
    public static long e(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() ? file.length() : -1;
    }

    /** deleteFile: true when the file is gone afterwards */
    public static boolean e(File file) {
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    private static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

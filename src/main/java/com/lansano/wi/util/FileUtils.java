/*
 * Provides file helpers over java.io and java.net: existence checks, deletion, an HTTP download
 * into a file and zip extraction. download and unzip both stream bytes through the private pipe
 * loop, download by way of copy, which makes the target's folder and closes both streams. They
 * report failure differently: download catches IOException and returns false, while unzip and copy
 * throw it to the caller.
 */
package com.lansano.wi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean exists(String dir, String name) {
        return new File(dir, name).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Downloads url into the file at path; returns false when the server or the file fails.
     */
    public static boolean download(String url, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 counts as a failure, and nothing is written.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                copy(connection.getInputStream(), new File(path));
                return true;
            } finally {
                // Runs on every exit from the inner try, the early false return included, so the
                // connection is released in each case.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Extracts every entry of the zip file into dir, then deletes the zip when deleteZip is set.
     */
    public static void unzip(String zip, String dir, boolean deleteZip) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // Entry names are joined to dir as they stand, so a name with folders in it lands
                // in the matching subfolder.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // A file entry may come before any entry for its folder, or with none at all,
                    // so the folders are made here.
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    pipe(in, out);
                    // Only this entry's output is closed; the zip stream stays open for the next
                    // entry.
                    out.close();
                }
            }
        } finally {
            in.close();
        }
        // Reached only after a full extraction; an exception skips the deletion.
        if (deleteZip) {
            deleteFile(zip);
        }
    }

    /**
     * Writes what the stream holds into the file, making its folder, and closes the stream.
     */
    public static void copy(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            pipe(in, out);
        } finally {
            in.close();
            out.close();
        }
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reads until end of stream; for a ZipInputStream that is the end of the current entry.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}

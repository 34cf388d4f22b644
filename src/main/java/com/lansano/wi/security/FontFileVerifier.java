package com.lansano.wi.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks a font file against the MD5 it must have.
 */
public final class FontFileVerifier {

    private FontFileVerifier() {
    }

    /**
     * True when the file's MD5, in uppercase hex, equals md5UpperHex; false when it differs or the
     * file cannot be read (a missing file included).
     */
    public static boolean verify(String md5UpperHex, File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString().equals(md5UpperHex);
        } catch (IOException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}

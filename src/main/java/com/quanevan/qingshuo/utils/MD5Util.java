/*
 * Computes MD5 digests as hex strings, either of a string's bytes or of a file's contents read in
 * 1 KB chunks. The string form returns an empty string if MD5 is unavailable. The file form
 * returns null for anything that is not a regular file, or on any read error.
 */
package com.quanevan.qingshuo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 加密字符串
 */
public final class MD5Util {
    private MD5Util() {
        throw new IllegalStateException();
    }

    public static String MD5(String msg) {
        String hashtext = "";
        try {
            // Create MessageDigest instance for MD5
            MessageDigest md = MessageDigest.getInstance("MD5");

            // Add message bytes to digest
            md.update(msg.getBytes());

            // Get the hash's bytes
            byte[] bytes = md.digest();

            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                // Bytes are signed, so adding 256 maps -128..-1 to 128..255. Values below 16 get a
                // leading 0, which gives 32 lowercase hex digits: 10 becomes 0a and -1 becomes ff.
                int tmpInt = bytes[i];
                if (tmpInt < 0)
                    tmpInt += 256;
                if (tmpInt < 16)
                    buffer.append("0");
                buffer.append(Integer.toHexString(tmpInt));
            }

            hashtext = buffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hashtext;
    }

    public static String MD5(File msg) {
        if (!msg.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(msg);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 reads the digest as a positive number. Its hex form has no leading zeros, so it
        // is shorter than 32 digits when the digest starts with a zero nibble.
        return new BigInteger(1, digest.digest()).toString(16);
    }
}

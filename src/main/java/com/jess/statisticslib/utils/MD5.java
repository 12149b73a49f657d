/*
 * Computes MD5 digests of strings, taken as UTF-8 bytes, and of files, and returns them as
 * lowercase hex. Both paths share newDigest and toHex. Files are hashed in 8 KB chunks, so a large
 * file is never loaded whole.
 */
package com.jess.statisticslib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5，结果均为 32 位小写十六进制
 */
public class MD5 {

    /*签名用*/
    public static String getMD5(String input) {
        return md5(input);
    }

    public static String md5(String input) {
        MessageDigest digest = newDigest();
        // A null input throws NullPointerException.
        return toHex(digest.digest(input.getBytes(StandardCharsets.UTF_8)));
    }

    /*文件的MD5，读取失败返回 ""*/
    public static String getFileMd5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning "" on failure means the result can never equal a real 32-character hash.
            return "";
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            // Every Java platform must provide MD5, so this wrapped exception is not expected in
            // practice.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x pads to two digits and treats the byte as unsigned, so 0x0a gives 0a and -1
            // gives ff; 16 digest bytes yield 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

/*
 * Decrypts Base64 server payloads with AES under a fixed key and computes MD5 hex digests. Both
 * methods are static and keep no state, and each turns checked crypto exceptions into unchecked
 * ones.
 */
package com.tortelin.blt.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口数据解密（AES/ECB/PKCS5Padding，Base64）与 md5
 */
public class AESUtils {
    private static final String KEY = "BltAesKey2016#16";

    /**
     * 解密服务器返回的 Data
     *
     * @param data Base64 编码的密文
     * @return UTF-8 明文
     */
    public static String decode(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's 16 UTF-8 bytes select AES-128; a key of any other length makes init throw,
            // which is rethrown below as IllegalArgumentException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // A wrong key or bad padding also lands in the catch, while malformed Base64 throws
            // IllegalArgumentException from the decoder itself.
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(data));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES decode failed", e);
        }
    }

    /**
     * @return 小写十六进制的 md5
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte such as -1 printing as "ff", and %02x
                // pads 0x0a to "0a", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

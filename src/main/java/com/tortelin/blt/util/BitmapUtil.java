/*
 * Reads a whole file into memory and returns it as single-line Base64.
 */
package com.tortelin.blt.util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class BitmapUtil {

    /**
     * 读取图片文件，返回其内容的 Base64（不换行）
     */
    public static String imgToBase64(String path) {
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            // NO_WRAP stops Android's Base64 from inserting a line break every 76 characters.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + path, e);
        }
    }
}

/*
 * Encodes a Bitmap into PNG bytes held in memory.
 */
package com.tortelin.blt.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * 微信分享缩略图：Bitmap 转 PNG 字节
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // The bytes are already in output here, but the caller must not use bmp after
            // recycling it.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}

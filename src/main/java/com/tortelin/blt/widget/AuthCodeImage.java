/*
 * One shared generator: each createBitmap call picks a new random 4-character code and draws it in
 * random dark colours. getCode returns the code of the latest image only, so it is null before the
 * first call and must be read before the next image is made.
 */
package com.tortelin.blt.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：每次 createBitmap() 生成新的 4 位验证码并画到图片上
 */
public class AuthCodeImage {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;

    private static AuthCodeImage instance;

    private final Random random = new Random();
    private String code;

    public static AuthCodeImage getInstance() {
        if (instance == null) {
            instance = new AuthCodeImage();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(50);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            // Keeping every channel below 150 keeps each glyph dark against the white background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Glyph x positions are 20, 65, 110 and 155 within the 200 px width, and baselines
            // vary from 58 to 67 within the 80 px height.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45, 58 + random.nextInt(10), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Paints the window's status bar a solid colour, by default the app's colorPrimary.
 */
package com.tortelin.blt.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.tortelin.blt.R;

/**
 * 状态栏颜色
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        compat(activity, ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    public static void compat(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and bar-background drawing enabled, or
        // setStatusBarColor (API 21+) shows no visible change.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}

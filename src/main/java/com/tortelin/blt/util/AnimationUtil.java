/*
 * Applies the platform fade pair, which takes effect only when called right after finish() or
 * startActivity().
 */
package com.tortelin.blt.util;

import android.app.Activity;

public class AnimationUtil {

    /**
     * 关闭页面时淡入淡出
     */
    public static void finishActivityAnimation(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

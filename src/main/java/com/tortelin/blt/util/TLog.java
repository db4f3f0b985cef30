/*
 * Forwards info-level messages to Android's Log under the given tag.
 */
package com.tortelin.blt.util;

import android.util.Log;

public class TLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

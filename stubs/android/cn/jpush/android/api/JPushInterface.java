/*
 * Plain stand-in for the JPush client library (cn.jpush.android.api.JPushInterface), which no registry here serves.
 * It holds only what the app calls and the action/extra names its receiver reads. There is no push service here:
 * init, onResume and onPause do nothing; a "notification opened" broadcast can be sent by hand (or by a test) with
 * ACTION_NOTIFICATION_OPENED and the pushed custom fields as a JSON string in EXTRA_EXTRA.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

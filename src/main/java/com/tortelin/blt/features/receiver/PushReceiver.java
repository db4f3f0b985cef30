/*
 * Handles JPush broadcasts and acts only when the user opens a notification: the news id is read
 * from the JSON extra and PushNewsAty is started with it. Other actions are ignored.
 */
package com.tortelin.blt.features.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.blt.features.activity.PushNewsAty;
import com.tortelin.blt.util.TLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户点开推送通知时，打开推送的资讯：附加字段（JSON）里的 "id" 是资讯 id
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String KEY_NEWS_ID = "id";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush actions reach this receiver too and are skipped.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            String newsId;
            try {
                // A null extra becomes "", which is not valid JSON, so it fails like an extra
                // without an "id" key: both throw JSONException, get logged and open nothing.
                newsId = new JSONObject(extra == null ? "" : extra).getString(KEY_NEWS_ID);
            } catch (JSONException e) {
                TLog.i("push", "no news id in " + extra);
                return;
            }
            Intent newsIntent = new Intent(context, PushNewsAty.class);
            newsIntent.putExtra(PushNewsAty.ID, newsId);
            // A receiver's context is not an activity, so Android needs NEW_TASK to start one from
            // here.
            newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newsIntent);
        }
    }
}

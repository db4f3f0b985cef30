/*
 * Keeps the signed-in LoginModel as one Gson JSON string under a single key in private shared
 * preferences, and getInfo returning null means nobody is signed in. saveUserName reads, edits and
 * rewrites that whole record.
 */
package com.tortelin.blt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tortelin.blt.model.LoginModel;

/**
 * 保存当前登录的用户
 */
public class LoginUtil {
    private static final String SP_NAME = "bailingtong_login";
    private static final String KEY = "login_model";

    private static SharedPreferences getSp(Context context) {
        // The application context lets any Activity or Service reach the same preferences file
        // without holding on to the caller.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInfo(Context context, LoginModel model) {
        // apply() writes to disk asynchronously, but a following getInfo already sees the new
        // value in memory.
        getSp(context).edit().putString(KEY, new Gson().toJson(model)).apply();
    }

    /**
     * @return 未登录时为 null
     */
    public static LoginModel getInfo(Context context) {
        String json = getSp(context).getString(KEY, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, LoginModel.class);
    }

    public static void clearInfo(Context context) {
        getSp(context).edit().remove(KEY).apply();
    }

    public static void saveUserName(Context context, String userName) {
        LoginModel model = getInfo(context);
        // When nobody is signed in, the name is dropped instead of creating a new record.
        if (model != null) {
            model.setUserName(userName);
            saveInfo(context, model);
        }
    }
}

/*
 * Keeps one boolean in a private SharedPreferences file, reached through the application context.
 * getHad returns false until setHad has stored true with apply, and nothing here writes false.
 */
package com.tortelin.blt.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideUtil {
    private static  String SP_NAME="bailingtong_guide";
    private static  String KEY="is_had";
    public static boolean  getHad(Context mContext){
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY,false);
    }
    public static void setHad(Context mContext){
        SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY,true).apply();
    }
}

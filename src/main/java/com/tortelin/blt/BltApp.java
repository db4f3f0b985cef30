/*
 * Initializes the JPushInterface push library once per process, as the application object is
 * created.
 */
package com.tortelin.blt;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：启动时初始化一次推送
 */
public class BltApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
    }
}

/*
 * Sets up the SDK layers when the app process starts. attachBaseContext runs first, installing
 * MultiDex and then starting OaIdApi with the base context. onCreate then suppresses the hidden
 * API warning dialog, registers a new SPChannelAPI with MainSDK and initialises the Xiaomi SDK as
 * an online game. The appid and appkey are read from MainSDK's game config only after
 * MainSDK.init, and the same appid is later used by SPChannelAPI at login.
 */
package com.sp.sdk.core;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.sp.channel.SPChannelAPI;
import com.sp.sdk.plugin.OaIdApi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        closeAndroidPDialog();
        MainSDK.init(getApplicationContext(), new SPChannelAPI(), false);

        MiAppInfo info = new MiAppInfo();
        // 设置游戏各种Config参数
        String appid = (String) MainSDK.getGameConfig().get("appid");
        String appkey = (String) MainSDK.getGameConfig().get("appkey");
        info.setAppId(appid);
        info.setAppKey(appkey);
        info.setAppType(MiAppType.online);

        // The listener logs the same message for whatever code and list it receives, and the
        // splash end hook does nothing.
        MiCommplatform.Init(this, info, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                //初始化回调
                Log.i("SPSDK", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before OaIdApi is touched, so classes outside the main dex can be
        // loaded by then.
        MultiDex.install(this);
        OaIdApi.getInstance().initJLib(base);
    }


    // 通过反射关闭 Android P 上的隐藏API警告弹窗
    private void closeAndroidPDialog() {
        try {
            // Makes the String constructor of PackageParser$Package accessible without creating an
            // instance; a missing class or constructor is only printed.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Has its own try, so a failure in the first block does not stop this one.
        try {
            // Gets the current ActivityThread through its private static method, then sets its
            // mHiddenApiWarningShown field to true so the warning counts as already shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

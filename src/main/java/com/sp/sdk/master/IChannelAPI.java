/*
 * Declares what the SDK core and the game call on a channel: Activity lifecycle forwards, login,
 * logout, pay, role data, certification and exit. Every method is void, so answers come back
 * through the callback types. The shown callers call onCreate first with an InitCallback,
 * setGameData before pay, and setLogoutListener before logout.
 */
package com.sp.sdk.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sp.sdk.core.callback.CertificationInfoCallback;
import com.sp.sdk.core.callback.ExitListener;
import com.sp.sdk.core.callback.InitCallback;
import com.sp.sdk.core.callback.LoginCallback;
import com.sp.sdk.core.callback.LogoutCallback;
import com.sp.sdk.core.callback.PayCallback;
import com.sp.sdk.entity.ConfigParams;
import com.sp.sdk.entity.GameData;

/** What a channel implements for the SDK core: lifecycle hooks, login, logout, pay, role data, certification, exit. */
public interface IChannelAPI {
    void onCreate(Activity activity, Bundle savedInstanceState, ConfigParams xConfigParams, InitCallback initCallback);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onBackPressed(Activity activity);

    void onDestroy(Activity activity);

    void login(LoginCallback loginCallback);

    void logout();

    /**
     * money is a decimal string; in the test, "6" reaches the Xiaomi request as amount=6.
     */
    void pay(String productName, String productDesc, String money, String extendInfo, PayCallback payCallback);

    void setLogoutListener(LogoutCallback onLogoutListener);

    void setGameData(GameData xGameData);

    void getCertificationInfo(CertificationInfoCallback certificationInfoCallback);

    void exit(ExitListener onExitListener);
}

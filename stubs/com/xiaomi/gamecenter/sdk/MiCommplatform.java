// Stand-in for the Xiaomi game SDK (sign-in and billing, not served): Init makes the instance, miLogin signs in
// (code 0), miUniPay logs what it is asked and answers unpaid (-18003), miAppExit answers exit (10001).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    private static MiCommplatform sInstance;
    private final String mUid = UUID.randomUUID().toString();
    private int mLoginCode = 0;
    private int mPayCode = -18003;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        sInstance = new MiCommplatform();
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    /**
     * Empty in this stub; the real SDK expects this call once the user accepts its privacy terms.
     */
    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(mLoginCode, mLoginCode == 0 ? new MiAccountInfo(mUid, UUID.randomUUID().toString()) : null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i("MiCommplatform", "miUniPay " + buyInfo);
        listener.finishPayProcess(mPayCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }

    // Only a test's own call sets another answer.
    public void setLoginCode(int loginCode) {
        mLoginCode = loginCode;
    }

    public void setPayCode(int payCode) {
        mPayCode = payCode;
    }
}

/*
 * Adapts the game's channel interface to the Xiaomi game center SDK: login, payment and exit go to
 * MiCommplatform, and the results come back to the game's callbacks as LoginResult and PayOrder
 * objects. Every lifecycle hook just records the latest Activity, which login, pay and exit later
 * pass to the Xiaomi calls, so onCreate or a later hook must run before them. A Xiaomi login is
 * checked by MasterAPI before the game hears of it. A payment first gets an order from MasterAPI
 * and only starts the Xiaomi purchase when that order returns status 7.
 */
package com.sp.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sp.sdk.core.MainSDK;
import com.sp.sdk.core.MasterAPI;
import com.sp.sdk.core.callback.CertificationInfoCallback;
import com.sp.sdk.core.callback.ExitListener;
import com.sp.sdk.core.callback.InitCallback;
import com.sp.sdk.core.callback.LoginCallback;
import com.sp.sdk.core.callback.LogoutCallback;
import com.sp.sdk.core.callback.PayCallback;
import com.sp.sdk.entity.CPParams;
import com.sp.sdk.entity.ConfigParams;
import com.sp.sdk.entity.GameData;
import com.sp.sdk.entity.LoginResult;
import com.sp.sdk.entity.PayOrder;
import com.sp.sdk.master.IChannelAPI;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;

public class SPChannelAPI implements IChannelAPI {

    /**
     * Last Activity seen by any hook; it hosts each Xiaomi call and is where the login success
     * work is posted to the UI thread.
     */
    private Activity mGameActivity;
    private ConfigParams mConfigParams;
    /**
     * Built on the first login and reused afterwards, so repeat logins share one listener that
     * always reads the current mChLoginCallback.
     */
    private OnLoginProcessListener mOnLoginProcessListener;
    private InitCallback mChInitCallback;
    /**
     * Replaced on each login call; the listener reads this field when a result arrives, so a late
     * result from an earlier login reaches the newest callback.
     */
    private LoginCallback mChLoginCallback;
    private LogoutCallback mChLogoutCallback;
    /**
     * Replaced on each pay call and read only inside the Xiaomi pay listener, so overlapping
     * payments report to the latest callback.
     */
    private PayCallback mChPayCallback;
    /**
     * Must be set through setGameData before a pay order with status 7 arrives, because its
     * getters fill the payment extras.
     */
    private GameData mXGameData;
    private boolean isChannelInit = false;
    private Map<String, Long> mOrderCache = new HashMap<>();

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState, ConfigParams xConfigParams, InitCallback initCallback) {
        mGameActivity = activity;
        mConfigParams = xConfigParams;
        mChInitCallback = initCallback;

        // Either branch reports code 1 to the callback at once; no Xiaomi call is made here, since
        // the Xiaomi SDK is initialised in GameApplication.
        if (!isChannelInit) {
            initCallback.onResult(1, "初始化成功");
        } else {
            initCallback.onResult(1, "初始化成功");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mGameActivity = activity;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mGameActivity = activity;
    }

    @Override
    public void onStart(Activity activity) {
        mGameActivity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        mGameActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        mGameActivity = activity;
    }

    @Override
    public void onStop(Activity activity) {
        mGameActivity = activity;
    }

    @Override
    public void onRestart(Activity activity) {
        mGameActivity = activity;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        mGameActivity = activity;
    }

    @Override
    public void onBackPressed(Activity activity) {
        mGameActivity = activity;
    }

    @Override

    public void onDestroy(Activity activity) {
        mGameActivity = activity;
    }

    @Override
    public void login(LoginCallback loginCallback) {
        mChLoginCallback = loginCallback;

        // Runs before every login on the stored Activity, so an Activity must already have been
        // recorded by onCreate or a hook.
        MiCommplatform.getInstance().onUserAgreed(mGameActivity);
        if (mOnLoginProcessListener == null) {

            // 处理登录结果的回调
            mOnLoginProcessListener = new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    // Code 0 starts server verification; every other code becomes a LoginResult
                    // with status 404 whose message carries the code, e.g. -12 gives 取消登录 错误码:
                    // -12.
                    switch (code) {
                        case 0:  // 登陆成功
                            // The account data is read and sent for verification on the stored
                            // Activity's UI thread, not on the thread that delivered the Xiaomi
                            // result.
                            mGameActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 获取用户的登陆后的 UID(即用户唯一标识)
                                    String uid = accountInfo.getUid();
                                    // 获取用户的登录后的 Session
                                    String session = accountInfo.getSessionId();
                                    // The CP name and appid come from MainSDK's game config; with
                                    // the Xiaomi session and uid they go to MasterAPI, and the
                                    // game receives the verified LoginResult rather than the raw
                                    // Xiaomi account.
                                    CPParams params = new CPParams((String) MainSDK.getGameConfig().get("CP_NAME"));

                                    params.put("appId", (String) MainSDK.getGameConfig().get("appid"));
                                    params.put("session", session);
                                    params.put("uid", uid);
                                    MasterAPI.getInstance().verificationLogin(params, new LoginCallback() {
                                        @Override
                                        public void onResult(LoginResult loginResult) {
                                            if (mChLoginCallback != null) {
                                                mChLoginCallback.onResult(loginResult);
                                            }
                                        }
                                    });
                                }
                            });
                            break;
                        // This case and the default build the same message text; only -12 and
                        // -18006 get their own wording.
                        case -102:
                            LoginResult result = new LoginResult();
                            result.setStatus(404);
                            result.setMsg("登录失败 错误码: "+code);
                            if (mChLoginCallback != null) {
                                mChLoginCallback.onResult(result);
                            }
                            break;
                        case -12:
                            LoginResult result1 = new LoginResult();
                            result1.setStatus(404);
                            result1.setMsg("取消登录 错误码: "+code);
                            if (mChLoginCallback != null) {
                                mChLoginCallback.onResult(result1);
                            }
                            break;
                        case -18006:
                            LoginResult result2 = new LoginResult();
                            result2.setStatus(404);
                            result2.setMsg("登录操作 错误码: "+code);
                            if (mChLoginCallback != null) {
                                mChLoginCallback.onResult(result2);
                            }
                            break;
                        default:
                            LoginResult result3 = new LoginResult();
                            result3.setStatus(404);
                            result3.setMsg("登录失败 错误码: "+code);
                            if (mChLoginCallback != null) {
                                mChLoginCallback.onResult(result3);
                            }
                            break;
                    }
                }
            };
        }
        // 调用小米SDK执行登陆操作
        MiCommplatform.getInstance().miLogin(mGameActivity, mOnLoginProcessListener);
    }

    @Override
    public void logout() {
        // Only notifies the listener from setLogoutListener; no Xiaomi call is made, and nothing
        // happens when no listener was set.
        if (mChLogoutCallback != null) {
            mChLogoutCallback.onResult();
        }
    }

    @Override
    public void pay(String productName, String productDesc, String money, String extendInfo, PayCallback payCallback) {
        mChPayCallback = payCallback;

        // The game's product details go to MasterAPI first to create an order; the Xiaomi purchase
        // starts only inside this callback.
        MasterAPI.getInstance().reqPayOrder(productName, productDesc, money, extendInfo, new PayCallback() {
            @Override
            public void onResult(PayOrder payOrder) {
                // Any status other than 7 ends the flow here and the game's pay callback is never
                // called. The money string is parsed as a double and cut to an int, so "6.9"
                // becomes an amount of 6, and a non-numeric string throws NumberFormatException.
                if (payOrder.getStatus() == 7) {
                    // 调用小米SDK执行支付操作
                    int price = (int) Double.parseDouble(payOrder.getMoney());
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // Carries the MasterAPI order id and extend info into the Xiaomi purchase,
                    // with a fixed count of one item.
                    miBuyInfo.setCpOrderId(payOrder.getOrderid());
                    miBuyInfo.setCpUserInfo(payOrder.getExtendInfo());
                    miBuyInfo.setAmount(price);
                    miBuyInfo.setCount(1);//物品数量

                    // Role details from mXGameData are copied as strings into the Bundle given as
                    // extra info; a null mXGameData throws a NullPointerException here.
                    Bundle bundle = new Bundle();
                    bundle.putString("balance", mXGameData.getGamemoney());//当前用户游戏内游戏币余额
                    bundle.putString("vip", mXGameData.getVip());//当前用户游戏内VIP等级
                    bundle.putString("lv", mXGameData.getLevel());//当前用户游戏内角色等级
                    bundle.putString("partyName", mXGameData.getPartyName());//当前用户所属帮派名称
                    bundle.putString("roleName", mXGameData.getRoleName());//当前用户的游戏内角色名
                    bundle.putString("roleId", mXGameData.getRoleId());//当前用户的游戏内角色ID
                    bundle.putString("serverName", mXGameData.getServerName());//当前用户所在游戏服务器名
                    miBuyInfo.setExtraInfo(bundle);//设置透传参数

                    MiCommplatform.getInstance().miUniPay(mGameActivity, miBuyInfo, new OnPayProcessListener() {
                        @Override
                        public void finishPayProcess(int code) {
                            // Code 0 reports status 1, -18006 reports nothing, and every other
                            // code reports status 404 with the code in the message, e.g. -18004
                            // gives 取消购买 错误码:-18004.
                            switch (code) {
                                case 0:  //购买成功
                                    if (mChPayCallback != null) {
                                        // The order sent to the game is the one from
                                        // MasterAPI.getPayOrder, not the one this pay request
                                        // received, and its status and message are changed in
                                        // place.
                                        PayOrder payOrder = MasterAPI.getInstance().getPayOrder();
                                        payOrder.setStatus(1);
                                        payOrder.setMsg("支付成功");
                                        mChPayCallback.onResult(payOrder);
                                    }
                                    break;
                                case -18004:   //用户取消
                                    if (mChPayCallback != null) {
                                        PayOrder payOrder = MasterAPI.getInstance().getPayOrder();
                                        payOrder.setStatus(404);
                                        payOrder.setMsg("取消购买 错误码:"+code);
                                        mChPayCallback.onResult(payOrder);
                                    }
                                    break;
                                case -18003:   //购买失败
                                    if (mChPayCallback != null) {
                                        PayOrder payOrder = MasterAPI.getInstance().getPayOrder();
                                        payOrder.setStatus(404);
                                        payOrder.setMsg("购买失败 错误码:"+code);
                                        mChPayCallback.onResult(payOrder);
                                    }
                                    break;
                                // An operation still in progress is not reported, so the game gets
                                // no result for this code.
                                case -18006:    //操作正在执行中
                                    break;
                                default:
                                    if (mChPayCallback != null) {
                                        PayOrder payOrder = MasterAPI.getInstance().getPayOrder();
                                        payOrder.setStatus(404);
                                        payOrder.setMsg("购买失败 错误码:"+code);
                                        mChPayCallback.onResult(payOrder);
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setLogoutListener(LogoutCallback onLogoutListener) {
        // Kept only for logout, which is the one place here that calls it.
        mChLogoutCallback = onLogoutListener;
    }

    @Override
    public void setGameData(GameData xGameData) {
        // Kept by reference; pay reads its getters when the order arrives, so later changes to the
        // same object appear in the payment extras.
        mXGameData = xGameData;
    }

    @Override
    public void getCertificationInfo(CertificationInfoCallback certificationInfoCallback) {
        // Reports the fixed values 11, 18 and 已成年 to any non-null callback without asking the
        // Xiaomi SDK; a null callback is ignored.
        if (certificationInfoCallback != null) {
            certificationInfoCallback.onResult(11, 18, "已成年");
        }
    }

    @Override
    public void exit(ExitListener onExitListener) {
        // Shows the Xiaomi exit flow on the stored Activity; onExitListener is never called, and
        // the process is killed only when the SDK returns 10001, so any other code leaves the game
        // running.
        MiCommplatform.getInstance().miAppExit(mGameActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());    //Java中的杀进程方法
                }
            }
        });
    }
}

/*
 * Verifies logins and creates pay orders through the platform server. Both go through request,
 * which posts form-encoded params to SERVER_URL plus a path on a new thread. It hands the parsed
 * JSON back on the main looper, where each public method turns it into its result object and calls
 * the caller's callback. The latest order answer is kept for getPayOrder. A failed request comes
 * back as JSON holding only msg, so its status reads as 404.
 */
package com.sp.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.sp.sdk.core.callback.LoginCallback;
import com.sp.sdk.core.callback.PayCallback;
import com.sp.sdk.entity.CPParams;
import com.sp.sdk.entity.LoginResult;
import com.sp.sdk.entity.PayOrder;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

/** The SDK core's client of the platform server at SERVER_URL of the game config: login verification and orders. */
public class MasterAPI {
    private static final MasterAPI INSTANCE = new MasterAPI();
    /**
     * Replaced on every order answer, on the main thread, and null until the first one arrives.
     */
    private PayOrder mPayOrder;

    public static MasterAPI getInstance() {
        return INSTANCE;
    }

    public void verificationLogin(CPParams params, LoginCallback loginCallback) {
        request("login", params, result -> {
            LoginResult loginResult = new LoginResult();
            // A missing status, as in the msg-only failure JSON, gives 404, and a missing msg
            // gives an empty string.
            loginResult.setStatus(result.optInt("status", 404));
            loginResult.setMsg(result.optString("msg"));
            loginCallback.onResult(loginResult);
        });
    }

    /**
     * Sends CP_NAME, appid and the product fields. The order keeps money and extendInfo as they
     * were passed in, not as the server answered.
     */
    public void reqPayOrder(String productName, String productDesc, String money, String extendInfo, PayCallback payCallback) {
        CPParams params = new CPParams(MainSDK.getGameConfig().getProperty("CP_NAME"));
        params.put("appId", MainSDK.getGameConfig().getProperty("appid"));
        params.put("productName", productName);
        params.put("productDesc", productDesc);
        params.put("money", money);
        params.put("extendInfo", extendInfo);
        request("order", params, result -> {
            mPayOrder = new PayOrder();
            mPayOrder.setStatus(result.optInt("status", 404));
            mPayOrder.setMsg(result.optString("msg"));
            mPayOrder.setOrderid(result.optString("orderid"));
            mPayOrder.setMoney(money);
            mPayOrder.setExtendInfo(extendInfo);
            payCallback.onResult(mPayOrder);
        });
    }

    public PayOrder getPayOrder() {
        return mPayOrder;
    }

    // 网络请求在子线程执行, 结果回到主线程; 连不上服务器时没有 status, 即 404
    private void request(String path, CPParams params, Consumer<JSONObject> listener) {
        new Thread(() -> {
            JSONObject result;
            try {
                StringBuilder body = new StringBuilder();
                // Values are URL-encoded in UTF-8 but keys are not, and the body ends with a
                // trailing '&'. Pairs come in HashMap order, for example
                // money=6&extendInfo=ext-1&.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    body.append(param.getKey()).append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8")).append('&');
                }
                // The path is appended with no separator, so SERVER_URL's path must end in a slash
                // for the result to be that path followed by login or order.
                HttpURLConnection connection = (HttpURLConnection) new URL(MainSDK.getGameConfig().getProperty("SERVER_URL") + path).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                // The \A delimiter makes next() return the whole response body as one token.
                result = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                // Any failure, including a non-JSON body or an HTTP error status that makes
                // getInputStream throw, becomes a msg-only answer with no status.
                result = new JSONObject(Collections.singletonMap("msg", "网络请求失败: " + e));
            }
            // An effectively final copy is needed so the posted lambda can capture the result.
            JSONObject answer = result;
            // Callbacks therefore always run on the main thread, after request has returned. Under
            // Robolectric the main looper must be idled before they run.
            new Handler(Looper.getMainLooper()).post(() -> listener.accept(answer));
        }).start();
    }
}

package com.sp.channel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;

import com.sp.sdk.core.GameApplication;
import com.sp.sdk.core.MainSDK;
import com.sp.sdk.core.MasterAPI;
import com.sp.sdk.core.callback.LoginCallback;
import com.sp.sdk.core.callback.PayCallback;
import com.sp.sdk.entity.ConfigParams;
import com.sp.sdk.entity.GameData;
import com.sp.sdk.master.IChannelAPI;
import com.sp.server.PlatformServer;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPChannelAPITest {
    private final List<String> answers = new ArrayList<>();
    /**
     * Both callbacks record "status msg", and pay adds the orderid; this is the text the
     * assertions compare, for example "1 登录成功".
     */
    private final LoginCallback loginCallback = result -> answers.add(result.getStatus() + " " + result.getMsg());
    private final PayCallback payCallback = order -> answers.add(order.getStatus() + " " + order.getMsg() + " " + order.getOrderid());
    private IChannelAPI channel;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start(MainSDK.getGameConfig().getProperty("SERVER_URL"));
        channel = MainSDK.getChannelAPI();
        channel.onCreate(Robolectric.buildActivity(Activity.class).setup().get(), null, new ConfigParams(), (code, msg) -> answers.add(code + " " + msg));
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so it must be stopped here to free the port
        // for the next test.
        server.stop(0);
    }

    // 等待第 n 个回答 (异步回调), 同时运行主线程
    private String answer(int n) throws InterruptedException {
        // Polls for at most 500 rounds of 10 ms, about 5 s. If the nth answer never comes,
        // answers.get(n) throws IndexOutOfBoundsException and the test fails.
        for (int i = 0; i < 500 && answers.size() <= n; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return answers.get(n);
    }

    @Test
    public void appStartsFromManifestAndInitsTheSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // Only MainSDK.init loads the config, so this also shows init ran when the app started.
        assertEquals("spgame", MainSDK.getGameConfig().get("CP_NAME"));
        assertTrue(channel instanceof SPChannelAPI);
        // ShadowLog keeps Log calls by tag, and index 0 is the first line logged under SPSDK.
        assertEquals("Init success", ShadowLog.getLogsForTag("SPSDK").get(0).msg);
        assertEquals("1 初始化成功", answers.get(0));
    }

    @Test
    public void loginIsVerifiedByThePlatformServer() throws Exception {
        channel.login(loginCallback);
        assertEquals("1 登录成功", answer(1));
    }

    @Test
    public void loginFailuresAnswer404() throws Exception {
        // With -12 the stub's miLogin passes a null account. The channel answers that as a
        // cancelled login with status 404.
        MiCommplatform.getInstance().setLoginCode(-12);
        channel.login(loginCallback);
        assertEquals("404 取消登录 错误码: -12", answer(1));

        MiCommplatform.getInstance().setLoginCode(0);
        // With the server stopped, the connection in MasterAPI.request fails, and its msg-only
        // answer gives status 404 with the 网络请求失败 prefix.
        server.stop(0);
        channel.login(loginCallback);
        assertTrue(answer(2).startsWith("404 网络请求失败"));
    }

    @Test
    public void payHandsTheOrderAndRoleDataToXiaomiAndAnswersItsResult() throws Exception {
        GameData gameData = new GameData();
        gameData.setRoleName("剑客");
        gameData.setLevel("30");
        channel.setGameData(gameData);
        channel.pay("元宝", "60元宝", "6", "ext-1", payCallback);
        // The stub's default pay code is -18003. The 32 hex digits are the orderid the server made
        // from a UUID without dashes.
        assertTrue(answer(1).matches("404 购买失败 错误码:-18003 [0-9a-f]{32}"));
        String buyInfo = ShadowLog.getLogsForTag("MiCommplatform").get(0).msg;
        // The MiBuyInfo the stub logs must carry the orderid MasterAPI kept, the money as amount
        // and extendInfo as cpUserInfo.
        assertTrue(buyInfo.contains("cpOrderId=" + MasterAPI.getInstance().getPayOrder().getOrderid() + " amount=6 count=1 cpUserInfo=ext-1"));
        assertTrue(buyInfo.contains("lv=30") && buyInfo.contains("roleName=剑客"));

        // Code 0 is answered as paid with status 1, and each pay creates a new server order first.
        MiCommplatform.getInstance().setPayCode(0);
        channel.pay("元宝", "60元宝", "6", "ext-1", payCallback);
        assertTrue(answer(2).matches("1 支付成功 [0-9a-f]{32}"));

        MiCommplatform.getInstance().setPayCode(-18004);
        channel.pay("元宝", "60元宝", "6", "ext-1", payCallback);
        assertTrue(answer(3).startsWith("404 取消购买 错误码:-18004 "));
    }

    @Test
    public void logoutCertificationAndExitAnswerTheGame() {
        channel.setLogoutListener(() -> answers.add("logout"));
        channel.logout();
        channel.getCertificationInfo((code, age, msg) -> answers.add(code + " " + age + " " + msg));
        // Logout and certification answer at once, so no polling is needed, and the init answer is
        // still first.
        assertEquals(List.of("1 初始化成功", "logout", "11 18 已成年"), answers);
        channel.exit(null);
        // exit(null) ends by killing the process; ShadowProcess only records it, so the test keeps
        // running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

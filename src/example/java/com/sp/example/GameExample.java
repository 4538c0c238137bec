/*
 * Runs the channel flow once, the way a game would after start-up: init, role data, login, pay,
 * then certification, logout and exit, against a platform server started on this machine. Every
 * callback goes through print, which records each answer and echoes it. Login and pay answer later
 * on the main looper, so the example polls until three answers are in before it makes the
 * remaining calls.
 */
package com.sp.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;

import com.sp.sdk.core.MainSDK;
import com.sp.sdk.entity.ConfigParams;
import com.sp.sdk.entity.GameData;
import com.sp.sdk.master.IChannelAPI;
import com.sp.server.PlatformServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/** The game's part (an example, not a test): the app has started; it calls each channel method and prints the answers. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private final List<String> answers = new ArrayList<>();

    private void print(String answer) {
        answers.add(answer);
        System.out.println(answer);
    }

    @Test
    public void play() throws Exception {
        // Relies on MainSDK.init having already run: before it, getChannelAPI is null and the
        // config is empty. The server takes the same SERVER_URL that MasterAPI posts to.
        HttpServer server = PlatformServer.start(MainSDK.getGameConfig().getProperty("SERVER_URL"));
        IChannelAPI channel = MainSDK.getChannelAPI();
        channel.onCreate(Robolectric.buildActivity(Activity.class).setup().get(), null, new ConfigParams(), (code, msg) -> print("init: " + code + " " + msg));
        GameData gameData = new GameData();
        gameData.setRoleId("10001");
        gameData.setRoleName("剑客");
        gameData.setLevel("30");
        gameData.setVip("2");
        gameData.setGamemoney("500");
        gameData.setPartyName("天下会");
        gameData.setServerName("一区");
        channel.setGameData(gameData);
        channel.login(result -> print("login: " + result.getStatus() + " " + result.getMsg()));
        channel.pay("元宝", "60元宝", "6", "game-order-1", order -> print("pay: " + order.getStatus() + " " + order.getMsg() + " order " + order.getOrderid()));
        // Waits at most 500 rounds of 10 ms, about 5 s, and idles the Robolectric main looper each
        // round so the posted answers run. It stops as soon as three answers are recorded.
        for (int i = 0; i < 500 && answers.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        channel.getCertificationInfo((code, age, msg) -> print("certification: " + code + " " + age + " " + msg));
        channel.setLogoutListener(() -> print("logout"));
        channel.logout();
        channel.exit(null);
        // ShadowProcess only records the kill that exit makes, so the example keeps running and
        // can still stop the server.
        print("exit: process killed " + ShadowProcess.wasKilled(Process.myPid()));
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}

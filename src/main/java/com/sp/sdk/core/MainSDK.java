/*
 * Holds process-wide SDK state: the channel the app registers and the game config. init fills
 * both, and the core and callers read them through the static getters.
 */
package com.sp.sdk.core;

import android.content.Context;

import com.sp.sdk.master.IChannelAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The SDK core: holds the channel that the app registers and the game config from assets. */
public class MainSDK {
    private static final String GAME_CONFIG = "sp_game_config.properties";
    private static final Properties sGameConfig = new Properties();
    private static IChannelAPI sChannelAPI;

    public static void init(Context context, IChannelAPI channelAPI, boolean isDebug) {
        sChannelAPI = channelAPI;
        // A missing or unreadable asset is only printed. The channel is still kept, but the config
        // stays empty, so getProperty then returns null.
        try (InputStream in = context.getAssets().open(GAME_CONFIG)) {
            sGameConfig.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Properties getGameConfig() {
        return sGameConfig;
    }

    public static IChannelAPI getChannelAPI() {
        return sChannelAPI;
    }
}

/*
 * Keeps one shared instance whose initJLib passes the context to JLibrary.InitEntry to start the
 * device-ID library.
 */
package com.sp.sdk.plugin;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

/** Brings up the MSA device-ID (OAID) SDK. */
public class OaIdApi {
    private static final OaIdApi INSTANCE = new OaIdApi();

    public static OaIdApi getInstance() {
        return INSTANCE;
    }

    public void initJLib(Context context) {
        JLibrary.InitEntry(context);
    }
}

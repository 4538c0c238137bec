package com.sp.sdk.entity;

import java.util.HashMap;

/** The parameters that the SDK core sends to the platform server for the CP (game publisher) named CP_NAME. */
public class CPParams extends HashMap<String, String> {
    /**
     * Every request starts with CP_NAME. A null name is kept and sent as "null".
     */
    public CPParams(String cpName) {
        put("CP_NAME", cpName);
    }
}

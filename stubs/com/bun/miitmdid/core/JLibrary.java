// Stand-in: MSA device-ID SDK (not served).
// InitEntry loads that library on a device; here there is none to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}

// Stand-in: Xiaomi game SDK (not served).
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
    /**
     * Only online here; the real SDK also has offline.
     */
    online
}

// Stand-in: Xiaomi game SDK (not served).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}

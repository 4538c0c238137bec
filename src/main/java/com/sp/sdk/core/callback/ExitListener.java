/*
 * Declares no methods; exit takes it, and the shown callers pass null.
 */
package com.sp.sdk.core.callback;

public interface ExitListener {
}

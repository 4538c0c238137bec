/*
 * Implements InnerIdSupplier with every method except the constructor declared native, so support
 * checks, listener handling, shutdown and all ID getters run outside Java.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

public class a implements InnerIdSupplier {
    private Context a;
    private boolean e = false;

    private SupplierListener f;

    private String b = "";
    private String c = "";
    private String d = "";

    /**
     * Only stores the given Context; it is not checked or copied, so a null context is kept as is.
     */
    public a(Context context){
        this.a = context;
    }

    static native Context access$9700(a p0);

    static native String access$10200(a p0, String p1);

    static native void access$11600(a p0);

    private native void b();

    @Override
    public native boolean isSupported();

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native void shutDown();

    @Override
    public native boolean a();

    @Override
    public native String getOAID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native String getUDID();
}

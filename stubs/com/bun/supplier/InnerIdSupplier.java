// Stand-in: MSA device-ID SDK (not served).
package com.bun.supplier;

public interface InnerIdSupplier {
    boolean isSupported();

    void a(SupplierListener listener);

    void shutDown();

    boolean a();

    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();
}

// Stand-in: MSA device-ID SDK (not served).
package com.bun.supplier;

public interface SupplierListener {
}

/*
 * Builds its bytes lazily through b() and holds them only weakly, so they are rebuilt after
 * garbage collection. The shared empty static reference means "not yet built".
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class ff extends e {
    private static final WeakReference<byte[]> b;
    private WeakReference<byte[]> a;

    protected abstract byte[] b();

    static {
        b = new WeakReference<>(null);
    }

    ff(byte[] certData) {
        super(certData);
        this.a = b;
    }

    @Override
    byte[] a() {
        byte[] bytes;
        // The lock keeps callers on different threads from replacing each other's reference while
        // the bytes are being rebuilt.
        synchronized (this) {
            bytes = this.a.get();
            if (bytes == null) {
                bytes = b();
                this.a = new WeakReference<>(bytes);
            }
        }
        return bytes;
    }
}

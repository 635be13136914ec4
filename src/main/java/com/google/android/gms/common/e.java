/*
 * Base for byte-content values: the constructor requires 25 bytes and caches their hash, while
 * equals compares whatever each subclass's a() returns.
 */
package com.google.android.gms.common;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class e {
    private int a;

    protected e(byte[] certData) {
        com.google.android.gms.common.internal.h.a(certData.length == 25, "cert hash data has incorrect length");
        // equals and hashCode agree only if a() yields the same bytes that were passed to this
        // constructor.
        this.a = Arrays.hashCode(certData);
    }

    protected static byte[] a(String encoded) {
        try {
            return encoded.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            // Java platforms must support ISO-8859-1, so this branch is not expected to run.
            throw new AssertionError(ex);
        }
    }

    abstract byte[] a();

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            if (o instanceof e) {
                result = Arrays.equals(a(), ((e) o).a());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.a;
    }
}

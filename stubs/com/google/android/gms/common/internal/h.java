// Stand-in for Google Play services' argument check com.google.android.gms.common.internal.h (Play services can't be had).
package com.google.android.gms.common.internal;

public final class h {

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void a(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}

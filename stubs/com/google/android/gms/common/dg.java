// Stand-in for a Google Play services certificate (Play services can't be had); de.java makes one from e.a("").
package com.google.android.gms.common;

final class dg extends ff {
    private final byte[] data;

    dg(byte[] certData) {
        super(certData);
        data = certData;
    }

    @Override
    protected byte[] b() {
        return data;
    }
}

// Stand-in for a Google Play services certificate holder (Play services can't be had); d.java reads a[0].
package com.google.android.gms.common;

final class js {
    static final e[] a = new e[1];
}

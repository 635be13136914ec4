// Stand-in for a Google Play services certificate holder (Play services can't be had); d.java joins a.
package com.google.android.gms.common;

final class jk {
    static final e[] a = new e[1];
}

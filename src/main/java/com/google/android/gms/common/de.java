/*
 * Supplies a two-entry e array made of one df and one dg.
 */
package com.google.android.gms.common;

final class de {
    static final e[] a;

    static {
        a = new e[] { new df(e.a("")), new dg(e.a("")) };
    }
}

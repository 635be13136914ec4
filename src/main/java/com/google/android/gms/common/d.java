/*
 * Builds two lookup tables of e entries from the static a arrays of many classes. Table a takes
 * only the first entry of each listed class, except iz and fz, which give two entries each. Table
 * b joins every listed class's whole array in the same order, and also includes jk.a, which is
 * absent from table a. Both tables are filled once, when the class is first initialized, and are
 * never changed afterwards in this code.
 */
package com.google.android.gms.common;

class d {
    static final e[] a;
    static final e[] b;

    static {
        // Takes one entry per class by index, so a class whose array is shorter than the index
        // used would fail class initialization with ArrayIndexOutOfBoundsException.
        a = new e[] {
                fc.a[0],
                fg.a[0],
                ef.a[0],
                ke.a[0],
                av.a[0],
                js.a[0],
                ei.a[0],
                bn.a[0],
                kb.a[0],
                jv.a[0],
                dz.a[0],
                cv.a[0],
                er.a[0],
                u.a[0],
                cs.a[0],
                ew.a[0],
                hx.a[0],
                bk.a[0],
                ha.a[0],
                hd.a[0],
                gr.a[0],
                as.a[0],
                bz.a[0],
                bt.a[0],
                bw.a[0],
                gx.a[0],
                iq.a[0],
                am.a[0],
                ap.a[0],
                dn.a[0],
                cj.a[0],
                iz.a[0],
                iz.a[1],
                aa.a[0],
                r.a[0],
                it.a[0],
                ig.a[0],
                hu.a[0],
                cg.a[0],
                fz.a[0],
                fz.a[1],
                bq.a[0],
                cc.a[0],
                aj.a[0],
                km.a[0],
                bh.a[0],
                i.a[0],
                cp.a[0],
                hj.a[0],
                hr.a[0],
                dk.a[0],
                ez.a[0],
                ia.a[0],
                fr.a[0],
                eo.a[0],
                dh.a[0],
                kk.a[0],
                bb.a[0],
                fo.a[0],
                je.a[0],
                f.a[0],
                be.a[0],
                dt.a[0],
                fu.a[0],
                jh.a[0],
                ag.a[0],
                cm.a[0],
                gu.a[0],
                l.a[0],
                il.a[0],
                gm.a[0],
                iw.a[0],
                db.a[0],
                gd.a[0],
                jp.a[0],
                jy.a[0],
                jm.a[0],
                kp.a[0],
                dq.a[0],
                kh.a[0],
                fl.a[0],
                dw.a[0],
                cy.a[0],
                fj.a[0],
                gj.a[0],
                ad.a[0],
                hg.a[0],
                id.a[0],
                o.a[0],
                fw.a[0],
                ay.a[0],
                el.a[0],
                gg.a[0],
                ho.a[0],
                ij.a[0],
                x.a[0],
                ec.a[0],
                go.a[0],
                de.a[0],
                hl.a[0],
                io.a[0],
                et.a[0],
        };
        // Each whole array is appended in the order given, so b keeps every entry of every listed
        // class, including entries after index 0.
        b = a(fc.a, fg.a, jk.a, ef.a, ke.a, av.a, js.a, ei.a, bn.a, kb.a, jv.a, dz.a, cv.a, er.a, u.a, cs.a, ew.a, hx.a, bk.a, ha.a, hd.a, gr.a, as.a, bz.a, bt.a, bw.a, gx.a, iq.a, am.a, ap.a, dn.a, cj.a, iz.a, aa.a, r.a, it.a, ig.a, hu.a, cg.a, fz.a, bq.a, cc.a, aj.a, km.a, bh.a, i.a, cp.a, hj.a, hr.a, dk.a, ez.a, ia.a, fr.a, eo.a, dh.a, kk.a, bb.a, fo.a, je.a, f.a, be.a, dt.a, fu.a, jh.a, ag.a, cm.a, gu.a, l.a, il.a, gm.a, iw.a, db.a, gd.a, jp.a, jy.a, jm.a, kp.a, dq.a, kh.a, fl.a, dw.a, cy.a, fj.a, gj.a, ad.a, hg.a, id.a, o.a, fw.a, ay.a, el.a, gg.a, ho.a, ij.a, x.a, ec.a, go.a, de.a, hl.a, io.a, et.a);
    }

    // Joins the given arrays into one, in order.
    static e[] a(e[]... arrays) {
        // The first pass sizes the result exactly. With no arguments the total stays 0 and an
        // empty array is returned. A null element would throw NullPointerException here.
        int total = 0;
        for (e[] array : arrays) {
            total += array.length;
        }
        e[] result = new e[total];
        int pos = 0;
        // The second pass copies each source array in turn. For lengths 2 and 1, the first array
        // fills slots 0–1 and the second fills slot 2.
        for (e[] array : arrays) {
            int writePos = pos;
            int j = 0;
            while (j < array.length) {
                int next = writePos + 1;
                result[writePos] = array[j];
                writePos = next;
                j++;
            }
            // Carries the write position forward so the next array starts right after this one.
            pos = writePos;
        }
        return result;
    }
}

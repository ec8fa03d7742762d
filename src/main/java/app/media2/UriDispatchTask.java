/*
 * Holds an adapter and a Uri: h makes a copy bound to a new continuation, f builds that copy and
 * runs k with db.k.a, and k hands the Uri to the adapter's d method.
 */
package app.media2;

import android.net.Uri;

import androidx.recyclerview.widget.d_2;

public final class UriDispatchTask extends jb.h_2 implements qb.p_2 {
    public final d_2 adapter;
    public final Uri uri;

    public UriDispatchTask(d_2 observerRegistry, Uri uri, hb.d_2 continuation) {
        super(2, continuation);
        this.adapter = observerRegistry;
        this.uri = uri;
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object value) {
        return new UriDispatchTask(this.adapter, this.uri, continuation);
    }

    @Override
    public final Object f(Object p1, Object p2) {
        // p1 is cast to zb.v_2 even though h ignores that argument, so a value of another type
        // throws ClassCastException here.
        return ((UriDispatchTask) h((hb.d_2) p2, (zb.v_2) p1)).k(db.k.a);
    }

    @Override
    public final Object k(Object obj) {
        ib.a_2 coroutineSuspended = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(obj);
        d_2 observerRegistry = this.adapter;
        // A null adapter ends the task with null instead of db.k.a, and the Uri is not passed on.
        if (observerRegistry == null) {
            return null;
        }
        observerRegistry.d(this.uri);
        db.k unit = db.k.a;
        return unit;
    }
}

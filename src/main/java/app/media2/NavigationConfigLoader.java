package app.media2;

import android.text.TextUtils;

import remote.RemoteConfig;

public final class NavigationConfigLoader extends jb.h_2 implements qb.p_2 {
    public NavigationConfigLoader(int i, hb.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final hb.d_2 h(hb.d_2 continuation, Object value) {
        // Copies always get arity 2, whatever value the constructor first received.
        return new NavigationConfigLoader(2, continuation);
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((NavigationConfigLoader) h((hb.d_2) p2, (zb.v_2) p1)).k(db.k.a);
    }

    @Override
    public final Object k(Object obj) {
        ib.a_2 co = ib.a_2.COROUTINE_SUSPENDED;
        Sb.d_2.E(obj);
        boolean loaded = GlobalConfig.loaded;
        // Fetches the remote value only when none is set yet, so an existing keyword is never
        // replaced here.
        if (TextUtils.isEmpty(GlobalConfig.searchKeyword)) {
            GlobalConfig.searchKeyword = RemoteConfig.getInstance().getString("vp_home_navigation");
        }
        return db.k.a;
    }
}

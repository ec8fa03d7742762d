package app.html;

import com.google.android.gms.internal.ads.Nj;
import com.google.android.gms.internal.ads.Rj;

/*
 * Not built (listed in pom.xml's excluded.sources). The Play services ads internals that the
 * decompiler merged into BooleanGate (a condition variable): its Rj callback hand-off. Ads are
 * stand-ins here, and nothing in the app calls it.
 */
public final class BooleanGateLibraryParts implements Rj {
    public final int mode;
    public boolean signaled;

    public BooleanGateLibraryParts(int mode) {
        this.mode = mode;
    }

    /**
     * Hands the current flag to the listener: mode 4 calls j, any other mode calls A.
     */
    @Override
    public void zza(Object listener) {
        switch (mode) {
            case 4:
                ((Nj) listener).j(signaled);
                break;
            default:
                ((Nj) listener).A(signaled);
                break;
        }
    }
}

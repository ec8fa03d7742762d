// Stand-in for a protection SDK's second start hook (called at the top of HomeActivity.onCreate),
// which no registry serves and which is not decoded: does nothing.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    private bi() {
    }

    public static void b(Activity activity) {
    }
}

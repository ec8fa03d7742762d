// Stand-in for a protection SDK's start hook (called at the top of HomeActivity.onCreate), which no
// registry serves and which is not decoded: does nothing.
package u12bi.uefi;

import android.app.Activity;

public final class pk {
    private pk() {
    }

    public static void process(Activity activity) {
    }
}

package privacy;

import java.util.HashMap;

/**
 * Tag-to-layout table of the privacy module's data-binding mapper: each "layout/name_0" tag with
 * its layout id.
 */
public final class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(5);

    static {
        layoutIds.put("layout/activity_data_officer_0", 2131623970);
        layoutIds.put("layout/activity_data_portability_0", 2131623971);
        layoutIds.put("layout/activity_privacy_manage_0", 2131623989);
        layoutIds.put("layout/activity_storage_permission_0", 2131623992);
        layoutIds.put("layout/activity_web_view_0", 2131623996);
    }

    private LayoutIdHolder() {
    }
}

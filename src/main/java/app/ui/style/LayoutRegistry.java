package app.ui.style;

import java.util.HashMap;

import helpers.StringUtils;

public abstract class LayoutRegistry {

    /**
     * Filled once when the class loads; the raw HashMap carries no key or value types.
     */
    public static final HashMap layoutIds;

    // Maps data-binding layout tags to their layout resource ids.
    static {
        HashMap map = new HashMap<>(2);
        StringUtils.putEntries(2131623974, map, "layout/activity_feedback_0", 2131624344, "layout/view_img_item_0");
        layoutIds = map;
    }
}

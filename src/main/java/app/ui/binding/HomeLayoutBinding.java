/*
 * Binds a layout to ConstraintLayout, SettingItemLayout, NavBarLayout and HomeToolBarLayout views.
 * The two-argument constructor has mapBindings fill fifteen slots by view id and hands eleven of
 * them by position to the base constructor. It then clears the tag on bindings[0], stores itself
 * as the root tag and schedules a rebind. Change tracking is a single dirtyFlags value under the
 * instance lock, and executeBindings clears it without touching the views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.synerix.android.vidma.player.view.SettingItemLayout;

public final class HomeLayoutBinding extends MainSettingsBaseBinding {
    /**
     * Slots 1 to 14 are keyed by view id, and no id is mapped to slot 0; the size 15 passed to
     * mapBindings is one more than the largest slot.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131428621, 1);
        viewIdToIndex.put(2131427915, 2);
        viewIdToIndex.put(2131427833, 3);
        viewIdToIndex.put(2131427879, 4);
        viewIdToIndex.put(2131428874, 5);
        viewIdToIndex.put(2131428560, 6);
        viewIdToIndex.put(2131427417, 7);
        viewIdToIndex.put(2131428834, 8);
        viewIdToIndex.put(2131427446, 9);
        viewIdToIndex.put(2131427964, 10);
        viewIdToIndex.put(2131427965, 11);
        viewIdToIndex.put(2131427957, 12);
        viewIdToIndex.put(2131427966, 13);
        viewIdToIndex.put(2131428315, 14);
    }

    public HomeLayoutBinding(DataBindingComponent component, View root, ConstraintLayout guideTop,
            ConstraintLayout guideBottom, ConstraintLayout fragmentHeading,
            SettingItemLayout toolSpaces, SettingItemLayout spaceUnified,
            SettingItemLayout recentPlayHeading, SettingItemLayout favourite, NavBarLayout toastLayer,
            ConstraintLayout settingsTheme, HomeToolBarLayout settingsScreenshot,
            ConstraintLayout settingsDecoderVideo) {
        super(component, root, guideTop, guideBottom, fragmentHeading, toolSpaces, spaceUnified,
                recentPlayHeading, favourite, toastLayer, settingsTheme, settingsScreenshot,
                settingsDecoderVideo);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mask) {
        // This class observes no field, and false tells ViewDataBinding that no rebind is needed.
        return false;
    }

    public HomeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdToIndex));
    }

    private HomeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed as settingsTheme, so that field is the same object whose tag is
        // cleared next; bindings[1] becomes settingsScreenshot and bindings[14] becomes
        // toastLayer.
        this(bindingComponent, root, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[2], (SettingItemLayout) bindings[12], (SettingItemLayout) bindings[10], (SettingItemLayout) bindings[11], (SettingItemLayout) bindings[13], (NavBarLayout) bindings[14], (ConstraintLayout) bindings[0], (HomeToolBarLayout) bindings[1], (ConstraintLayout) bindings[5]);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to 1 and calls requestRebind, so hasPendingBindings stays true
        // until the scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

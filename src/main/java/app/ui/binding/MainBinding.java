/*
 * Binds a ConstraintLayout-rooted layout to twenty-seven views held by its base class: EditTexts,
 * image views, RecyclerViews, a NavBarLayout, text labels and nested ConstraintLayouts. The
 * two-argument constructor has mapBindings sort the view tree into thirty-seven slots by view id
 * and casts twenty-seven of them in the order the base constructor expects. It then clears the tag
 * on bindings[0], stores itself as the root tag and schedules a rebind. dirtyFlags, kept under the
 * instance lock, is the only per-instance state this class adds; executeBindings clears it without
 * writing to any view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.synerix.android.vidma.player.home.NavBarLayout;

public final class MainBinding extends MainBindingBase {
    /**
     * Thirty-six view ids map to slots 1 to 36; mapBindings gets size 37 so that slot 36 fits, and
     * moving any slot past 36 requires raising that size too.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427536, 1);
        viewIdToIndex.put(2131427647, 2);
        viewIdToIndex.put(2131427707, 3);
        viewIdToIndex.put(2131427706, 4);
        viewIdToIndex.put(2131427602, 5);
        viewIdToIndex.put(2131427899, 6);
        viewIdToIndex.put(2131427834, 7);
        viewIdToIndex.put(2131427605, 8);
        viewIdToIndex.put(2131428647, 9);
        viewIdToIndex.put(2131428584, 10);
        viewIdToIndex.put(2131427606, 11);
        viewIdToIndex.put(2131428680, 12);
        viewIdToIndex.put(2131428824, 13);
        viewIdToIndex.put(2131428464, 14);
        viewIdToIndex.put(2131428696, 15);
        viewIdToIndex.put(2131427473, 16);
        viewIdToIndex.put(2131428616, 17);
        viewIdToIndex.put(2131428682, 18);
        viewIdToIndex.put(2131428463, 19);
        viewIdToIndex.put(2131427996, 20);
        viewIdToIndex.put(2131428720, 21);
        viewIdToIndex.put(2131427865, 22);
        viewIdToIndex.put(2131427994, 23);
        viewIdToIndex.put(2131427864, 24);
        viewIdToIndex.put(2131428426, 25);
        viewIdToIndex.put(2131427822, 26);
        viewIdToIndex.put(2131428760, 27);
        viewIdToIndex.put(2131427995, 28);
        viewIdToIndex.put(2131428678, 29);
        viewIdToIndex.put(2131428677, 30);
        viewIdToIndex.put(2131427560, 31);
        viewIdToIndex.put(2131427825, 32);
        viewIdToIndex.put(2131428658, 33);
        viewIdToIndex.put(2131428827, 34);
        viewIdToIndex.put(2131427826, 35);
        viewIdToIndex.put(2131428315, 36);
    }

    /**
     * Parameters are forwarded by position, so their names need not match the base fields:
     * contentLayout lands in continueLayout, searchInput in fdEditorView and secondaryList in
     * rvDownloaded.
     */
    public MainBinding(DataBindingComponent component, View root, ConstraintLayout headerLayout,
            ConstraintLayout searchLayout, ConstraintLayout contentLayout, View divider,
            ConstraintLayout playerLayout, EditText searchInput, AppCompatImageView backButton,
            AppCompatImageView menuButton, AppCompatImageView closeButton,
            ConstraintLayout bannerLayout, AppCompatImageView sortButton, ImageView emptyIcon,
            ConstraintLayout emptyLayout, EditText renameInput, ConstraintLayout listLayout,
            NavBarLayout navBar, RecyclerView primaryList, RecyclerView secondaryList,
            View footerDivider, AppCompatTextView titleLabel, TextView subtitleLabel,
            ConstraintLayout bottomLayout, TextView statusLabel, AppCompatTextView countLabel,
            TextView hintLabel, TextView sizeLabel, TextView dateLabel) {
        super(component, root, headerLayout, searchLayout, contentLayout, divider, playerLayout,
                searchInput, backButton, menuButton, closeButton, bannerLayout, sortButton, emptyIcon,
                emptyLayout, renameInput, listLayout, navBar, primaryList, secondaryList, footerDivider,
                titleLabel, subtitleLabel, bottomLayout, statusLabel, countLabel, hintLabel, sizeLabel,
                dateLabel);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so a check from
        // another thread sees a complete update.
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
        // No observable fields are registered, so there is no localFieldId to act on, and false
        // asks for no rebind.
        return false;
    }

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, viewIdToIndex));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, viewIdToIndex puts the view with id 2131427473 at slot 16, so bindings[16]
        // becomes headerLayout; id 2131428315 goes to slot 36 and becomes navBar. Each cast throws
        // ClassCastException if the view found has another type, while an id that is not found
        // leaves null, which the base stores as is.
        this(bindingComponent, root, (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[31], (View) bindings[5], (ConstraintLayout) bindings[11], (EditText) bindings[3], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[32], (AppCompatImageView) bindings[35], (ConstraintLayout) bindings[7], (AppCompatImageView) bindings[22], (ImageView) bindings[6], (ConstraintLayout) bindings[23], (EditText) bindings[28], (ConstraintLayout) bindings[20], (NavBarLayout) bindings[36], (RecyclerView) bindings[19], (RecyclerView) bindings[14], (View) bindings[10], (AppCompatTextView) bindings[9], (TextView) bindings[30], (ConstraintLayout) bindings[29], (TextView) bindings[18], (AppCompatTextView) bindings[15], (TextView) bindings[27], (TextView) bindings[13], (TextView) bindings[34]);
        // The chained constructor leaves dirtyFlags at its default of 0; invalidateAll then
        // overwrites this -1 with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // requestRebind inside invalidateAll schedules executePendingBindings, which calls
        // executeBindings and brings dirtyFlags back to 0.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

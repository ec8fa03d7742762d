/*
 * Binds a ConstraintLayout-rooted settings panel into ten slots. Slot 0 is the root and slots 2 to
 * 9 come from the id table. Slot 1, the item container, has no id entry, and its tag is cleared
 * like the root's. The constructor builds the two nested SortOptionBinding panels from slots 3 and
 * 2 when those slots are set. It schedules a rebind directly, leaving dirtyFlags at -1 until
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.setting.ChooseItemLayout;


public final class SettingsPanelBinding2 extends SettingsBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428365, 2);
        sViewIds.put(2131428364, 3);
        sViewIds.put(2131428613, 4);
        sViewIds.put(2131427802, 5);
        sViewIds.put(2131427805, 6);
        sViewIds.put(2131427804, 7);
        sViewIds.put(2131427806, 8);
        sViewIds.put(2131427519, 9);
    }

    public SettingsPanelBinding2(View root) {
        // Ten slots: 0 root, 1 item container, 2 to 9 from the id table.
        this(root, mapBindings(null, root, 10, null, sViewIds));
    }

    private SettingsPanelBinding2(View root, Object[] views) {
        // Slot to field: 9 title, 5 firstItem, 7 secondItem, 6 thirdItem, 8 fourthItem, 1
        // itemContainer, 3 leftPanel, 2 rightPanel; a panel is null when its slot is empty.
        super(null, root, ((TextView) views[9]), (ChooseItemLayout) views[5], (ChooseItemLayout) views[7], (ChooseItemLayout) views[6], (ChooseItemLayout) views[8], (LinearLayoutCompat) views[1], views[3] != null ? SortOptionBinding.bind((View) views[3]) : null, views[2] != null ? SortOptionBinding.bind((View) views[2]) : null);
        this.dirtyFlags = -1L;
        TextView textView = (TextView) views[4];
        this.itemContainer.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.setRootTag(root);
        // Schedules the first pass with the flags still at -1.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        // Nothing is observed, so change notices are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

/*
 * Builds the settings detail binding from a root with no DataBindingComponent. mapBindings fills
 * seventeen slots from viewIds; thirteen slots go to the SettingsListBinding constructor, three
 * are only cast to TextView, and slot 0's tag is cleared. The first pending state comes from the
 * field initializer and a direct requestRebind. After that, invalidateAll sets the flag and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.view.SettingItemLayout;

public final class SettingsDetailBinding extends SettingsListBinding {
    /**
     * Sixteen entries map view ids to slots 1 to 16, and the private constructor reads every one
     * of those slots.
     */
    public static final SparseIntArray viewIds;

    /**
     * All bits start set, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428620, 1);
        viewIds.put(2131428766, 2);
        viewIds.put(2131427968, 3);
        viewIds.put(2131427956, 4);
        viewIds.put(2131427955, 5);
        viewIds.put(2131428412, 6);
        viewIds.put(2131427481, 7);
        viewIds.put(2131428675, 8);
        viewIds.put(2131427971, 9);
        viewIds.put(2131427969, 10);
        viewIds.put(2131427962, 11);
        viewIds.put(2131428694, 12);
        viewIds.put(2131427964, 13);
        viewIds.put(2131427966, 14);
        viewIds.put(2131427959, 15);
        viewIds.put(2131428820, 16);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SettingsDetailBinding(View root) {
        // The array length 17 is one more than the largest slot value in viewIds, which is 16.
        this(root, mapBindings(null, root, 17, null, viewIds));
    }
    private SettingsDetailBinding(View root, Object[] bindings) {
        // Arguments are passed in this order: slots 7, 5, 4, 15, 11, 13, 14, 3, 10, 9 and 6 as
        // SettingItemLayout, then slot 1 as Toolbar and slot 16 as AppCompatTextView.
        super(null, root, (SettingItemLayout) bindings[7],
                (SettingItemLayout) bindings[5], (SettingItemLayout) bindings[4],
                (SettingItemLayout) bindings[15], (SettingItemLayout) bindings[11],
                (SettingItemLayout) bindings[13], (SettingItemLayout) bindings[14],
                (SettingItemLayout) bindings[3], (SettingItemLayout) bindings[10],
                (SettingItemLayout) bindings[9], (SettingItemLayout) bindings[6],
                (Toolbar) bindings[1], (AppCompatTextView) bindings[16]);
        // Type checks for mapped views that have no field
        TextView textView = (TextView) bindings[8];
        // A view of another type in slot 8, 12 or 2 throws a ClassCastException here, before the
        // root tag is cleared.
        TextView textView1 = (TextView) bindings[12];
        TextView textView2 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind without changing dirtyFlags, which is already nonzero.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

/*
 * Concrete binding for ThreeTextBinding that locates eight views by id and passes three of them,
 * all TextView, as the parent's titleText, subtitleText and detailText. The public constructor
 * calls mapBindings with a count of 9: eight table values plus the root at slot 0. The private
 * constructor clears the root's plain tag, attaches itself to the root and calls invalidateAll.
 * After that, executeBindings only resets the flag.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ThreeLabelBinding extends ThreeTextBinding {
    /**
     * Each value must be under 9, the mapBindings count, with slot 0 kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428829, 1);
        sViewsWithIds.put(2131427868, 2);
        sViewsWithIds.put(2131428728, 3);
        sViewsWithIds.put(2131428729, 4);
        sViewsWithIds.put(2131428730, 5);
        sViewsWithIds.put(2131428731, 6);
        sViewsWithIds.put(2131427727, 7);
        sViewsWithIds.put(2131428770, 8);
    }
    
    public ThreeLabelBinding(DataBindingComponent bindingComponent, View root, 
            TextView titleText, TextView subtitleText, TextView detailText) {
        super(bindingComponent, root, titleText, subtitleText, detailText);
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0l;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ThreeLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ThreeLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes titleText, 8 becomes subtitleText and 1 becomes detailText. For example,
        // the id stored with 8, the table's last entry, ends up in the second field. All three are
        // TextView, so an index mistake here compiles.
        this(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag from -1 to 1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

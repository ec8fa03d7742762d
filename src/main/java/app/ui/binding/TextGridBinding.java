/*
 * Binds a ConstraintLayout-rooted layout to four TextView fields. The two-argument constructor
 * maps views into thirteen slots by id and passes slots 6, 8, 10 and 12 as the four texts. It then
 * clears the tag on bindings[0], stores itself as the root tag and schedules a rebind. dirtyFlags,
 * under the instance lock, records only whether that pass is pending.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class TextGridBinding extends FourTextBindingBase {
    /**
     * Twelve view ids map to slots 1 to 12; the size 13 passed to mapBindings leaves room for
     * those slots and for slot 0.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427824, 1);
        viewIdToIndex.put(2131427921, 2);
        viewIdToIndex.put(2131428476, 3);
        viewIdToIndex.put(2131428812, 4);
        viewIdToIndex.put(2131428016, 5);
        viewIdToIndex.put(2131428709, 6);
        viewIdToIndex.put(2131428017, 7);
        viewIdToIndex.put(2131428710, 8);
        viewIdToIndex.put(2131428018, 9);
        viewIdToIndex.put(2131428711, 10);
        viewIdToIndex.put(2131428019, 11);
        viewIdToIndex.put(2131428712, 12);
    }

    public TextGridBinding(DataBindingComponent component, View root, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText) {
        super(component, root, firstText, secondText, thirdText, fourthText);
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
        return false;
    }

    public TextGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }

    private TextGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, id 2131428709 is put at slot 6, so that view becomes firstText, and id
        // 2131428712 at slot 12 becomes fourthText.
        this(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12]);
        // Stays non-zero through construction: invalidateAll sets it to 1, and executeBindings
        // later sets it to 0.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

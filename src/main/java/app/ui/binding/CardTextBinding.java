/*
 * Fills CardInfoBinding's card and two text fields from a six-slot array that mapBindings builds
 * from the root view and viewIdMap. After construction dirtyFlags is 1, so hasPendingBindings
 * reports true until executeBindings resets it to 0; invalidateAll sets it back to 1 and asks for
 * a rebind.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardTextBinding extends CardInfoBinding {
    public CardTextBinding(DataBindingComponent component, View view, CardView cardView, TextView textView, TextView textView2) {
        super(component, view, cardView, textView, textView2);
    }

    /**
     * Keys are view ids, values the slot numbers 1 to 5 they take in the mapped array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131428613, 1);
        viewIdMap.put(2131427403, 2);
        viewIdMap.put(2131427502, 3);
        viewIdMap.put(2131427648, 4);
        viewIdMap.put(2131428526, 5);
    }

    /**
     * Clears the flag only; it writes no values into any view.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public CardTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes card, 3 primaryText and 4 secondaryText.
        this(bindingComponent, root, (CardView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

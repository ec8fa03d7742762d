/*
 * Binds a search layout into SearchListBinding from an eleven-slot array that mapBindings builds
 * from the root and viewIdMap, with slot 10 a ViewStub whose proxy is passed up. The constructor
 * links inInclude back to this binding, and executeBindings, after clearing dirtyFlags, runs the
 * bindings held by inInclude when it has one. hasPendingBindings checks only this binding's flag,
 * not the held binding's.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.ViewStub;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

public final class SearchBinding2 extends SearchListBinding {
    public SearchBinding2(DataBindingComponent component, View view, View view2, ViewStubProxy serviceHolder, EditText editText, AppCompatImageView appCompatImageView, ImageView imageView, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(component, view, view2, serviceHolder, editText, appCompatImageView, imageView, constraintLayout, recyclerView);
    }

    /**
     * Ten ids mapped to slots 1 to 10.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131427817, 1);
        viewIdMap.put(2131427636, 2);
        viewIdMap.put(2131427536, 3);
        viewIdMap.put(2131427647, 4);
        viewIdMap.put(2131427707, 5);
        viewIdMap.put(2131427706, 6);
        viewIdMap.put(2131427602, 7);
        viewIdMap.put(2131427899, 8);
        viewIdMap.put(2131428854, 9);
        viewIdMap.put(2131427633, 10);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // also run the pending bindings of the held binding, if there is one
        ViewDataBinding binding = inInclude.getBinding();
        // When getBinding returns null, only the flag reset happens.
        if (binding != null) {
            executeBindingsOn(binding);
        }
    }

    /**
     * Counts only dirtyFlags; work pending inside the held binding does not make this return true.
     */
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

    public SearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: slot 7 as a plain View, the stub proxy, slot 5 as the EditText, 1 as the
        // AppCompatImageView, 8 as the ImageView, 0 as the layout and 9 as the list.
        this(bindingComponent, root, (View) bindings[7], new ViewStubProxy((ViewStub) bindings[10]), (EditText) bindings[5], (AppCompatImageView) bindings[1], (ImageView) bindings[8], (ConstraintLayout) bindings[0], (RecyclerView) bindings[9]);
        // 11 slots. Slot 10 is a ViewStub wrapped in a ViewStubProxy, and slots 2, 3,
        // 4 and 6 are not read.
        this.dirtyFlags = -1L;
        // Gives inInclude this binding as its containing binding before any rebind is requested
        // below.
        this.inInclude.setContainingBinding(this);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

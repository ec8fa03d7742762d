/*
 * Concrete search-with-play-all binding: it maps a twelve-slot array from the root, wraps the
 * ViewStub in slot 11 in a ViewStubProxy and passes eight parts to SearchPlayAllBinding. The proxy
 * is then linked to this binding, so a layout inflated from the stub belongs to it.
 * executeBindings clears this binding's flag and runs the included binding when one exists.
 * hasPendingBindings looks only at this binding's own flag.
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
import com.synerix.android.vidma.player.home.PlayAllLayout;

public final class SearchPlayAllMainBinding extends SearchPlayAllBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131427817, 1);
        viewIds.put(2131427636, 2);
        viewIds.put(2131427536, 3);
        viewIds.put(2131427647, 4);
        viewIds.put(2131427707, 5);
        viewIds.put(2131427706, 6);
        viewIds.put(2131427602, 7);
        viewIds.put(2131427899, 8);
        viewIds.put(2131428000, 9);
        viewIds.put(2131428854, 10);
        viewIds.put(2131427633, 11);
    }

    public long dirtyFlags;

    public SearchPlayAllMainBinding(final DataBindingComponent mBindingComponent, final View view2,
            final View card, final ViewStubProxy include, final EditText inputText,
            final AppCompatImageView iv2, final ImageView iv4, final ConstraintLayout layRoot,
            final PlayAllLayout playAllLayout, final RecyclerView recyclerView) {
        super(mBindingComponent, view2, card, include, inputText, iv2, iv4, layRoot,
                playAllLayout, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Also run the pending bindings of the included layout.
        final ViewDataBinding includedBinding = include.getBinding();
        // getBinding() is null until the stub is inflated, so the included layout is skipped in
        // that case.
        if (includedBinding != null) {
            executeBindingsOn(includedBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The included binding is not consulted, so its own pending changes do not make this
            // return true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object component, final int count) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public SearchPlayAllMainBinding(DataBindingComponent bindingComponent, View root) {
        // Size 12 is the top viewIds slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private SearchPlayAllMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes card, 5 fdEditorView, 1 ivBack, 8 iv4, 0 contentLayout, 9
        // listControlLayout and 10 videoRV; slots 2, 3, 4 and 6 are found but not kept. Slot 11
        // must hold a ViewStub, or the cast throws.
        this(bindingComponent, root, (View) bindings[7], new ViewStubProxy((ViewStub) bindings[11]), (EditText) bindings[5], (AppCompatImageView) bindings[1], (ImageView) bindings[8], (ConstraintLayout) bindings[0], (PlayAllLayout) bindings[9], (RecyclerView) bindings[10]);
        this.dirtyFlags = -1L;
        // This must follow the this(...) call, because include is assigned only by the base
        // constructor; setContainingBinding tells the proxy which binding owns the stub.
        this.include.setContainingBinding(this);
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

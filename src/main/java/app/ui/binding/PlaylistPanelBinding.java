/*
 * Binds the search-and-list layout into thirteen slots, with slot 0 as the root ConstraintLayout.
 * The public constructor maps the views. The private one picks nine slots by position, wraps slot
 * 11 in a ViewStubProxy and links that proxy back to this binding. It then stores the binding on
 * the root and invalidates it. Each rebind clears the flags and, once the header stub has been
 * inflated, also runs the header's own pending bindings.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.ViewStub;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

public final class PlaylistPanelBinding extends PlaylistBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131427817, 1);
        sViewIds.put(2131427536, 2);
        sViewIds.put(2131427647, 3);
        sViewIds.put(2131427707, 4);
        sViewIds.put(2131427706, 5);
        sViewIds.put(2131427602, 6);
        sViewIds.put(2131427899, 7);
        sViewIds.put(2131427863, 8);
        sViewIds.put(2131428715, 9);
        sViewIds.put(2131428460, 10);
        sViewIds.put(2131427633, 11);
        sViewIds.put(2131428041, 12);
    }

    /**
     * Arguments go to PlaylistBinding by position, so their names here do not decide the field.
     * The first view becomes rootView, the ConstraintLayout becomes contentLayout, the ProgressBar
     * becomes loading, the RecyclerView becomes recyclerList and the TextView becomes tvLanguage.
     */
    public PlaylistPanelBinding(DataBindingComponent bindingComponent, View root, View contentLayout, ViewStubProxy emptyLabel, AppCompatEditText searchInput, AppCompatImageView searchEdit, ImageView searchButton, ConstraintLayout publishButton, ProgressBar clearButton, RecyclerView textLabel, TextView recyclerList) {
        super(bindingComponent, root, contentLayout, emptyLabel, searchInput, searchEdit, searchButton, publishButton, clearButton, textLabel, recyclerList);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // getBinding stays null until the stub inflates, so before that the header is skipped.
        ViewDataBinding headerBinding = this.listHeader.getBinding();
        if(headerBinding != null) {
            executeBindingsOn(headerBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked here.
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
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so change notices are ignored.
        return false;
    }

    public PlaylistPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 is the root, 1 to 12 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewIds));
    }

    private PlaylistPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 6 rootView, 11 listHeader, 4 edit field, 1 clear icon, 7 search icon, 0
        // contentLayout, 12 loading, 10 recyclerList, 9 tvLanguage.
        this(bindingComponent, root, (View) bindings[6], new ViewStubProxy((ViewStub) bindings[11]), (AppCompatEditText) bindings[4], (AppCompatImageView) bindings[1], (ImageView) bindings[7], (ConstraintLayout) bindings[0], (ProgressBar) bindings[12], (RecyclerView) bindings[10], (TextView) bindings[9]);
        // Slot 11 is a ViewStub wrapped in a new ViewStubProxy. The holder is built
        // before the binding exists, so its link back to the binding is set right
        // after construction.
        this.dirtyFlags = -1L;
        this.listHeader.setContainingBinding(this);
        // Clears the root's binding tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        // Narrows dirtyFlags from -1 to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

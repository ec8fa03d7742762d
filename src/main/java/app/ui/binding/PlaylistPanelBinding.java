package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;
import app.support.ServiceHolder;

/**
 * Concrete list panel binding with no variables. The list header's nested binding is the only
 * child it touches.
 */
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
     * Values are forwarded by position into PlaylistBinding's slots. For example, the ProgressBar
     * argument becomes loadingBar and the final TextView becomes emptyLabel.
     */
    public PlaylistPanelBinding(BindingComponent bindingComponent, View root, View contentLayout, ServiceHolder emptyLabel, AppCompatEditText searchInput, AppCompatImageView searchEdit, ImageView searchButton, ConstraintLayout publishButton, ProgressBar clearButton, RecyclerView textLabel, TextView recyclerList) {
        super(bindingComponent, root, contentLayout, emptyLabel, searchInput, searchEdit, searchButton, publishButton, clearButton, textLabel, recyclerList);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The header's nested binding sits in second. Invalidation is passed down only when it is
        // non-null.
        ViewBinding headerBinding = (ViewBinding) this.listHeader.second;
        if(headerBinding != null) {
            headerBinding.invalidateChildren();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flags count here. The header's pending state is not consulted.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}

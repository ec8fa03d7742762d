/*
 * Concrete web page binding made from a root View alone: it maps a four-slot array with no
 * DataBindingComponent and passes the progress bar, toolbar and web view to WebPageBinding.
 * Construction clears the tag of slot 0, records the binding on the root and calls invalidateAll,
 * which sets dirtyFlags to 1 and requests a rebind. executeBindings only clears the flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class WebPageMainBinding extends WebPageBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131428620, 1);
        viewIds.put(2131428892, 2);
        viewIds.put(2131428044, 3);
    }

    public long dirtyFlags;

    public WebPageMainBinding(View view) {
        // Size 4 is the top viewIds slot, 3, plus one.
        this(null, view, mapBindings(null, view, 4, null, viewIds));
    }

    private WebPageMainBinding(final DataBindingComponent mBindingComponent, final View view,
            final Object[] objects) {
        // Slot 3 becomes loadingBar, slot 1 toolbar and slot 2 webView; a view of another type in
        // any of them throws ClassCastException.
        super(mBindingComponent, view, (ProgressBar) objects[3], (Toolbar) objects[1], (WebView) objects[2]);
        // invalidateAll below replaces -1 with 1.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.media4.e_2;
import app.media4.q_2;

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
        // objects is read at indices 0 to 3 below, matching the 4 passed here and the highest
        // viewIds index, 3.
        this(null, view, q_2.k(view, 4, null, viewIds));
    }

    private WebPageMainBinding(final e_2 mBindingComponent, final View view,
            final Object[] objects) {
        // By cast, objects[3] is the ProgressBar, objects[1] the Toolbar and objects[2] the
        // WebView. A view of another type at those indices would make these casts fail.
        super(mBindingComponent, view, (ProgressBar) objects[3], (Toolbar) objects[1], (WebView) objects[2]);
        // All bits are set here. h() at the end replaces the value with 1.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        r(view);
        h();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(final int localFieldId, final int count, final Object component) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}

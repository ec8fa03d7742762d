/*
 * Binds the privacy web page from a layout whose views carry only binding tags. mapBindings fills
 * four slots: 0 the root, 1 the close button, 2 the inner view, 3 the web view. The model setter
 * and invalidateAll set dirty bits and request a rebind, which only clears them.
 */
package privacybinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import app.webui.WebViewModel;

/**
 * Binding of activity_web_view: four views bound by tag.
 */
public final class WebViewBinding extends ActivityWebViewBinding {
    /** The layout's views carry binding tags only; none is looked up by id. */
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (View) bindings[2], (WebView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[1]).setTag(null);
        // The root and the close button had their binding tags cleared above; the root then gets
        // the tag that links it to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(WebViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORed in, so a pending full rebind (0x2) is not lost.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: a pending model bit is replaced by the full-rebind bit, which
            // executeBindings clears the same way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}

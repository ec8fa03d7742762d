/*
 * Holds a panel's loading, empty, error and content containers plus four text views. It also holds
 * four Boolean variables, which the concrete binding sets through the abstract setters; this class
 * never writes them, so they start out null.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class BaseMainPanelBinding extends ViewDataBinding {

    public final FrameLayout loadingView;

    public final ConstraintLayout emptyView;

    public final ConstraintLayout errorView;

    public final LinearLayout contentView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView messageText;

    public final AppCompatTextView actionText;

    /**
     * Boxed, so null is a possible value distinct from false; code reading it must allow for that.
     */
    public Boolean mShowLoading;

    public Boolean mShowEmpty;

    public Boolean mShowError;

    public Boolean mShowContent;

    /**
     * The header's one FrameLayout (id layout), which also holds the header ad: the downloads
     * screen empties and hides it when the ad is dropped.
     */
    public FrameLayout getAdContainer() {
        // Returns the very same object as loadingView, so hiding or emptying the ad container also
        // hides or empties loadingView.
        return loadingView;
    }

    /**
     * Each setter is supplied by the concrete binding; this class only declares them.
     */
    public abstract void setShowLoading(Boolean showLoading);

    public abstract void setShowEmpty(Boolean showEmpty);

    public abstract void setShowError(Boolean showError);

    public abstract void setShowContent(Boolean showContent);

    public BaseMainPanelBinding(final DataBindingComponent bindingComponent, final View root, final FrameLayout loadingView, final ConstraintLayout emptyView, final ConstraintLayout errorView, final LinearLayout contentView, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView messageText, final AppCompatTextView actionText) {
        // Local field count 0, so no observers are registered.
        super(bindingComponent, root, 0);
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }
}

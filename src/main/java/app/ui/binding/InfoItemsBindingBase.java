/*
 * Keeps the views of the media-info dialog as final fields. The views are found before
 * construction and handed to the constructor by the subclass or caller.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synerix.android.vidma.player.view.InfoItemLayout;

/**
 * The media-info dialog (dialog_media_info): seven info rows and the action text that closes it.
 */
public abstract class InfoItemsBindingBase extends ViewDataBinding {
    public final InfoItemLayout dateView;
    public final InfoItemLayout durationLayout;
    public final InfoItemLayout extensionView;
    public final InfoItemLayout nameView;
    public final InfoItemLayout pathView;
    public final InfoItemLayout resolutionLayout;
    public final AppCompatTextView actionView;
    public final InfoItemLayout sizeView;

    /**
     * Seven of the eight views are InfoItemLayout, so passing two of them in swapped order
     * compiles and fills the wrong rows.
     */
    public InfoItemsBindingBase(DataBindingComponent bindingComponent, View root,
            InfoItemLayout dateView, InfoItemLayout durationLayout, InfoItemLayout extensionView,
            InfoItemLayout nameView, InfoItemLayout pathView, InfoItemLayout resolutionLayout,
            AppCompatTextView actionView, InfoItemLayout sizeView) {
        // The local field count of 0 means this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.dateView = dateView;
        this.durationLayout = durationLayout;
        this.extensionView = extensionView;
        this.nameView = nameView;
        this.pathView = pathView;
        this.resolutionLayout = resolutionLayout;
        this.actionView = actionView;
        this.sizeView = sizeView;
    }
}

/*
 * Wraps an inflated layout whose only exposed view is an RtlCompatImageView, stored once in a
 * public final field, with ViewDataBinding given 0 observable local fields and the binding methods
 * left to a subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import free.video.downloader.converter.music.view.view.RtlCompatImageView;

public abstract class AbstractRtlImageBinding extends ViewDataBinding {

    public final RtlCompatImageView iconView;

    public AbstractRtlImageBinding(DataBindingComponent bindingComponent, View root, RtlCompatImageView iconView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
    }
}

/*
 * Holds public, final references to one icon view and two text views of an inflated layout, each
 * stored once by the constructor; the 0 passed to ViewDataBinding means no observable fields are
 * tracked, and a subclass must provide the abstract binding methods.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public abstract class AbstractImageTextBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public AbstractImageTextBinding(DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView iconView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

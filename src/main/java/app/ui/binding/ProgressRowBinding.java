/*
 * Abstract holder that keeps an icon, a progress bar, a label and a value text view from an
 * inflated row as public final fields, with 0 local observable fields passed to ViewDataBinding.
 * ProgressTextBinding2 supplies the views by position through this constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public abstract class ProgressRowBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    public final ProgressBar progressBar;
    public final TextView valueText;

    public ProgressRowBinding(final DataBindingComponent bindingComponent, final View view, final AppCompatImageView iconImage, final ProgressBar progressBar, final AppCompatTextView labelText, final TextView valueText) {
        super(bindingComponent, view, 0);
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}

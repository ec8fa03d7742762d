/*
 * Abstract holder for two AppCompatTextView fields, which TextPairBinding fills from slots 6 and
 * 2. They share a type, so argument order decides which one is titleText. With 0 local fields,
 * nothing is observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    
    public TwoTextBinding(DataBindingComponent bindingComponent, View rootView, 
            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, rootView, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

/*
 * Holds a divider, an icon image and a title text view as final fields that the constructor copies
 * from its arguments, passing 0 as the observed-field count so the framework tracks no fields for
 * it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.divider.MaterialDivider;

public abstract class DividerItemBinding2 extends ViewDataBinding {
    public DividerItemBinding2(DataBindingComponent component, View view, MaterialDivider materialDivider, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        super(component, view, 0);
        
        divider = materialDivider;
        icon = appCompatImageView;
        titleText = appCompatTextView;
    }

    public final MaterialDivider divider;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
}

/*
 * Stores the views of one inflated layout in public final fields assigned once: three
 * AppCompatImageView, three AppCompatTextView and a MaterialDivider. The superclass is given zero
 * local observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.divider.MaterialDivider;

public abstract class DividerItemBaseBinding extends ViewDataBinding {
    public final AppCompatImageView icon;

    public final AppCompatTextView titleView;

    public final MaterialDivider divider;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView valueView;

    public final AppCompatTextView subtitleView;

    /**
     * Values are assigned by position. The three images share one type and the three texts share
     * another, so an order slip among them compiles and only shows as the wrong view in a field.
     */
    public DividerItemBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        AppCompatImageView icon,
        AppCompatTextView titleView,
        MaterialDivider divider,
        AppCompatImageView leftIcon,
        AppCompatImageView rightIcon,
        AppCompatTextView valueView,
        AppCompatTextView subtitleView
        
    ) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.titleView = titleView;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
    }
}

/*
 * Abstract binding holding a divider, an icon and two text views, all handed in by a subclass once
 * it has found them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.divider.MaterialDivider;


public abstract class DividerItemBinding3 extends ViewDataBinding {
    public final MaterialDivider divider;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public DividerItemBinding3(DataBindingComponent dataBindingComponent, View root,
                              MaterialDivider divider,
                              AppCompatImageView icon,
                              AppCompatTextView titleText,
                              AppCompatTextView subtitleText) {
        // The 0 is the count of observed local fields, so this base registers no observable and
        // every dirty bit is left to the subclass.
        super(dataBindingComponent, root, 0);
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

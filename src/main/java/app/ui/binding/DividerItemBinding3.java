package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.divider.MaterialDivider;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for a row with a divider, an icon and two text views. The fields are set once here and
 * never reassigned. Passing 0 means no observed fields.
 */
public abstract class DividerItemBinding3 extends ViewBinding {
    public final MaterialDivider divider;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public DividerItemBinding3(BindingComponent dataBindingComponent, View root,
                              MaterialDivider divider,
                              AppCompatImageView icon,
                              AppCompatTextView titleText,
                              AppCompatTextView subtitleText) {
        super(root, 0, dataBindingComponent);
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Holds an icon and two text views. titleText and subtitleText share a type, so their constructor
 * positions decide which is which.
 */
public abstract class AbstractImageTextBinding extends q_2 {

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public AbstractImageTextBinding(e_2 bindingComponent,
            View root,
            AppCompatImageView iconView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

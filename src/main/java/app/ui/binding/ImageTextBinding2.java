package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds an icon and a label as final fields, fixed once the constructor sets them.
 */
public abstract class ImageTextBinding2 extends c0.q_2 {
    public ImageTextBinding2(c0.e_2 component, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(view, 0, component);
        
        icon = appCompatImageView;
        label = textView;
    }

    public final AppCompatImageView icon;
    public final TextView label;
}

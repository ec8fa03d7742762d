package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Base holding an icon and two text views. The root goes to the superclass with 0 and the
 * component.
 */
public abstract class IconTextPairBinding extends q_2 {

    public final AppCompatImageView icon;

    public final AppCompatTextView text1;

    public final AppCompatTextView text2;

    public IconTextPairBinding(final e_2 mBindingComponent, final View view,
            final AppCompatImageView icon, final AppCompatTextView text1,
            final AppCompatTextView text2) {
        super(view, 0, mBindingComponent);
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
    }

}

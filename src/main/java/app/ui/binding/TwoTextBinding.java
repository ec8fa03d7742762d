package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Both text fields are set once in the constructor from its arguments, without null checks.
 */
public abstract class TwoTextBinding extends c0.q_2 {
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    
    public TwoTextBinding(c0.e_2 bindingComponent, View rootView, 
            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(rootView, 0, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

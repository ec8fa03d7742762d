package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Holds a label, a description and an edit text as final fields, stored exactly as passed.
 */
public abstract class InputFieldBinding extends c0.q_2 {
    public InputFieldBinding(c0.e_2 component, View view, TextView textView, TextView textView2, AppCompatEditText appCompatEditText) {
        super(view, 0, component);
        
        label = textView;
        description = textView2;
        input = appCompatEditText;
    }

    public final TextView label;
    public final TextView description;
    public final AppCompatEditText input;
}

/*
 * Base for a list screen: it keeps a RecyclerView, a divider View, two TextViews and an
 * AppCompatTextView footer as public final fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;


public abstract class RecyclerBindingBase2 extends ViewDataBinding {
 
    public final RecyclerView recyclerView;
    public final View divider;
    public final TextView textView7;
    public final TextView textView8;
    public final AppCompatTextView footerTextView;

    public RecyclerBindingBase2(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, View divider, TextView textView7, TextView textView8, AppCompatTextView footerTextView) {
        // Reserves two observable field slots in ViewDataBinding, unlike the other base bindings
        // here, which reserve none.
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.footerTextView = footerTextView;
    }

}

/*
 * Abstract holder that keeps an icon, a RecyclerView and a text view from an inflated list layout
 * as public final fields. It passes 0 local observable fields to ViewDataBinding, so subclasses
 * such as RecyclerEmptyBinding only wire views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


public abstract class ListHeaderBinding2 extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final RecyclerView itemList;
    public final TextView emptyText;

    public ListHeaderBinding2(final DataBindingComponent bindingComponent, final View view, final AppCompatImageView iconImage, final RecyclerView itemList, final TextView emptyText) {
        super(bindingComponent, view, 0);
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}

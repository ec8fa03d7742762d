/*
 * Abstract binding that keeps one LinearLayoutCompat as layoutRoot; the 0 passed to
 * ViewDataBinding is its count of observed local fields, so no observable is registered here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;


public abstract class CompatLayoutBinding extends ViewDataBinding {
    public final LinearLayoutCompat layoutRoot;

    public CompatLayoutBinding(DataBindingComponent dataBindingComponent,
                               View root,
                               LinearLayoutCompat layoutRoot) {
        super(dataBindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
    }
}

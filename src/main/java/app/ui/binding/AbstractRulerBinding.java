/*
 * Exposes a ruler view, two text views, a ConstraintLayout and a plain anchor View of one inflated
 * layout as public final fields set once by the constructor. No observable local fields are
 * registered with ViewDataBinding, so any change to these views must be made directly through the
 * fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.view.RulerView;

public abstract class AbstractRulerBinding extends ViewDataBinding {

    public final View anchorView;

    public final ConstraintLayout rootLayout;

    public final RulerView rulerView;

    /**
     * valueText takes any TextView, while unitText must be an AppCompatTextView, so the two text
     * slots are not interchangeable in the constructor.
     */
    public final TextView valueText;

    public final AppCompatTextView unitText;

    public AbstractRulerBinding(DataBindingComponent bindingComponent,
            View root,
            View anchorView,
            ConstraintLayout rootLayout,
            RulerView rulerView,
            TextView valueText,
            AppCompatTextView unitText) {
        super(bindingComponent, root, 0);
        this.anchorView = anchorView;
        this.rootLayout = rootLayout;
        this.rulerView = rulerView;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}

/*
 * Keeps seven ActionItemLayout views of one inflated layout in public final fields that the
 * constructor sets once, in the order a subclass passes them. The superclass is told of zero local
 * observable fields, so no field changes are watched.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.synerix.android.vidma.player.view.ActionItemLayout;

public abstract class ActionItemsBaseBinding extends ViewDataBinding {
    public final ActionItemLayout itemOne;

    public final ActionItemLayout tvDebug;

    public final ActionItemLayout itemThree;

    public final ActionItemLayout itemFour;

    public final ActionItemLayout tvInfo;

    public final ActionItemLayout itemSix;

    public final ActionItemLayout itemSeven;

    /**
     * Arguments are stored strictly by position. All seven share one type, so swapping two of them
     * compiles and only puts the wrong view in a field.
     */
    public ActionItemsBaseBinding(DataBindingComponent bindingComponent, View root, 
    		ActionItemLayout itemOne, ActionItemLayout tvDebug, ActionItemLayout itemThree
    		, ActionItemLayout itemFour,  ActionItemLayout tvInfo,  ActionItemLayout itemSix, ActionItemLayout itemSeven) {
        super(bindingComponent, root, 0);
        this.itemOne = itemOne;
        this.tvDebug = tvDebug;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.tvInfo = tvInfo;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
    }
}

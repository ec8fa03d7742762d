/*
 * Holds the seven ActionItemLayout views of a layout as public final fields that subclasses and
 * callers read directly. The constructor stores each argument as given, with no null checks, and
 * tells ViewDataBinding that no observable fields are tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;


import com.synerix.android.vidma.player.view.ActionItemLayout;

public abstract class ActionItemsBindingBase extends ViewDataBinding {
    public final ActionItemLayout firstAction;

    public final ActionItemLayout secondAction;

    public final ActionItemLayout thirdAction;

    public final ActionItemLayout tvInfo;

    public final ActionItemLayout fifthAction;

    public final ActionItemLayout sixthAction;

    public final ActionItemLayout tvWebSite;

    public ActionItemsBindingBase(DataBindingComponent component, View root, ActionItemLayout firstAction,
            ActionItemLayout secondAction, ActionItemLayout thirdAction,
            ActionItemLayout tvInfo, ActionItemLayout fifthAction,
            ActionItemLayout sixthAction, ActionItemLayout tvWebSite) {
        // The 0 is the count of observed local fields, so subclasses have no field id to handle in
        // onFieldChange.
        super(component, root, 0);
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.tvInfo = tvInfo;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.tvWebSite = tvWebSite;
    }
}

/*
 * Abstract holder for a settings panel with a title, four ChooseItemLayout rows inside a
 * LinearLayoutCompat, and two nested SortOptionBinding panels. The constructor stores each
 * argument in the field of the same name. The panels are bindings rather than views, and the
 * subclass passes null for one when its slot is empty. The local field count of 0 means nothing is
 * observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.synerix.android.vidma.player.setting.ChooseItemLayout;


public abstract class SettingsBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ChooseItemLayout secondItem;
    public final ChooseItemLayout fourthItem;
    public final ChooseItemLayout thirdItem;
    public final ChooseItemLayout firstItem;
    public final LinearLayoutCompat itemContainer;
    public final SortOptionBinding rightPanel;
    public final SortOptionBinding leftPanel;

    public SettingsBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleView, final ChooseItemLayout firstItem, final ChooseItemLayout secondItem, final ChooseItemLayout thirdItem, final ChooseItemLayout fourthItem, final LinearLayoutCompat itemContainer, final SortOptionBinding leftPanel, final SortOptionBinding rightPanel) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.itemContainer = itemContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}

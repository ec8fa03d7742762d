package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.synerix.android.vidma.player.setting.ChooseItemLayout;

import app.data.MultiTypeHolder;
import app.media4.BindingComponent;
import app.media4.ViewBinding;

public abstract class SettingsBinding extends ViewBinding {
    public final TextView titleView;
    public final ChooseItemLayout secondItem;
    public final ChooseItemLayout fourthItem;
    public final ChooseItemLayout thirdItem;
    public final ChooseItemLayout firstItem;
    public final LinearLayoutCompat itemContainer;
    public final MultiTypeHolder rightPanel;
    public final MultiTypeHolder leftPanel;

    public SettingsBinding(final BindingComponent bindingComponent, final View view, final TextView titleView, final ChooseItemLayout firstItem, final ChooseItemLayout secondItem, final ChooseItemLayout thirdItem, final ChooseItemLayout fourthItem, final LinearLayoutCompat itemContainer, final MultiTypeHolder leftPanel, final MultiTypeHolder rightPanel) {
        super(view, 0, bindingComponent);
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

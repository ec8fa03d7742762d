/*
 * Fixes the public field layout for a settings detail screen: a subclass finds the views and
 * passes all fifteen in, and each is stored once in a final field. The two ViewStubProxy fields
 * give access to content that exists only after its stub inflates. The superclass is told of zero
 * local observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewStubProxy;
import com.synerix.android.vidma.player.view.SettingItemLayout;

/**
 * Abstract holder for a settings screen with ten setting items, two ViewStubProxy sections, a
 * toolbar, a title and a root layout. All fields are final and set once.
 */
public abstract class SettingsDetailBaseBinding extends ViewDataBinding {
    public final SettingItemLayout settingItem1;

    public final SettingItemLayout settingItem2;

    public final SettingItemLayout settingItem3;

    public final SettingItemLayout settingItem4;

    public final SettingItemLayout settingItem5;

    public final SettingItemLayout settingItem6;

    public final SettingItemLayout settingItem7;

    /**
     * lLSubscription fills the eighth setting position, between settingItem7 and settingItem9, and
     * must be passed in that position.
     */
    public final SettingItemLayout lLSubscription;

    public final SettingItemLayout settingItem9;

    public final SettingItemLayout settingItem10;

    /**
     * getBinding() on each proxy is null until its ViewStub inflates; this holds for both
     * contentLeft and contentRight.
     */
    public final ViewStubProxy contentLeft;

    public final ViewStubProxy contentRight;

    public final Toolbar toolbar;

    public final AppCompatTextView titleView;

    public final ConstraintLayout vipConstraint;

    /**
     * The first ten parameters share the type SettingItemLayout, so two swapped arguments among
     * them compile and only put the wrong view in a field. The caller must build both proxies
     * before passing them.
     */
    public SettingsDetailBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        SettingItemLayout settingItem1,
        SettingItemLayout settingItem2,
        SettingItemLayout settingItem3,
        SettingItemLayout settingItem4,
        SettingItemLayout settingItem5,
        SettingItemLayout settingItem6,
        SettingItemLayout settingItem7,
        SettingItemLayout lLSubscription,
        SettingItemLayout settingItem9,
        SettingItemLayout settingItem10,
        ViewStubProxy contentLeft,
        ViewStubProxy contentRight,
        Toolbar toolbar,
        AppCompatTextView titleView,
        ConstraintLayout vipConstraint
        
    ) {
        super(bindingComponent, root, 0);
        this.settingItem1 = settingItem1;
        this.settingItem2 = settingItem2;
        this.settingItem3 = settingItem3;
        this.settingItem4 = settingItem4;
        this.settingItem5 = settingItem5;
        this.settingItem6 = settingItem6;
        this.settingItem7 = settingItem7;
        this.lLSubscription = lLSubscription;
        this.settingItem9 = settingItem9;
        this.settingItem10 = settingItem10;
        this.contentLeft = contentLeft;
        this.contentRight = contentRight;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.vipConstraint = vipConstraint;
    }
}

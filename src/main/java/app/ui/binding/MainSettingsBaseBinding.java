/*
 * Stores eleven views of a settings layout in public final fields that the constructor sets once:
 * five ConstraintLayout sections, four SettingItemLayout rows, a NavBarLayout and a
 * HomeToolBarLayout. A subclass finds the views and passes them by position. The superclass tracks
 * zero local observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.synerix.android.vidma.player.view.SettingItemLayout;

public abstract class MainSettingsBaseBinding extends ViewDataBinding {
    public final ConstraintLayout ivDownload;

    public final ConstraintLayout ivNetwork;

    public final ConstraintLayout ivTheme;

    public final SettingItemLayout lLFeedback;

    public final SettingItemLayout lLRate;

    public final SettingItemLayout lLSetting;

    public final SettingItemLayout lLShare;

    public final NavBarLayout navBar;

    public final ConstraintLayout sectionLayout;

    public final HomeToolBarLayout homeToolBar;

    public final ConstraintLayout vipLayout;

    /**
     * Arguments are assigned in declaration order. The ConstraintLayout and SettingItemLayout
     * parameters each come in runs of one type, so two swapped arguments within a run compile and
     * only put the wrong view in a field.
     */
    public MainSettingsBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        ConstraintLayout ivDownload,
        ConstraintLayout ivNetwork,
        ConstraintLayout ivTheme,
        SettingItemLayout lLFeedback,
        SettingItemLayout lLRate,
        SettingItemLayout lLSetting,
        SettingItemLayout lLShare,
        NavBarLayout navBar,
        ConstraintLayout sectionLayout,
        HomeToolBarLayout homeToolBar,
        ConstraintLayout vipLayout
        
    ) {
        super(bindingComponent, root, 0);
        this.ivDownload = ivDownload;
        this.ivNetwork = ivNetwork;
        this.ivTheme = ivTheme;
        this.lLFeedback = lLFeedback;
        this.lLRate = lLRate;
        this.lLSetting = lLSetting;
        this.lLShare = lLShare;
        this.navBar = navBar;
        this.sectionLayout = sectionLayout;
        this.homeToolBar = homeToolBar;
        this.vipLayout = vipLayout;
    }
}

package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.synerix.android.vidma.player.view.SettingItemLayout;

/**
 * Abstract holder for the main settings screen. Every field is final and set once.
 */
public abstract class MainSettingsBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout listLayout;

    public final SettingItemLayout itemOne;

    public final SettingItemLayout itemTwo;

    public final SettingItemLayout itemThree;

    public final SettingItemLayout itemFour;

    public final NavBarLayout navBar;

    public final ConstraintLayout sectionLayout;

    public final HomeToolBarLayout homeToolBar;

    public final ConstraintLayout footerLayout;

    /**
     * Five ConstraintLayouts and four SettingItemLayouts share types, so a misordered argument
     * compiles and binds the wrong view. Each argument is stored without a null check.
     */
    public MainSettingsBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout,
        ConstraintLayout listLayout,
        SettingItemLayout itemOne,
        SettingItemLayout itemTwo,
        SettingItemLayout itemThree,
        SettingItemLayout itemFour,
        NavBarLayout navBar,
        ConstraintLayout sectionLayout,
        HomeToolBarLayout homeToolBar,
        ConstraintLayout footerLayout
        
    ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.navBar = navBar;
        this.sectionLayout = sectionLayout;
        this.homeToolBar = homeToolBar;
        this.footerLayout = footerLayout;
    }
}

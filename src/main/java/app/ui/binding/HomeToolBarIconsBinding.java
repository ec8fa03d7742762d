package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of the icon row the home tool bar includes (home_tool_bar, slot 1): the search,
 * setting, theme and vip icons, in the order of their ids.
 */
public final class HomeToolBarIconsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView search;
    public final AppCompatImageView setting;
    public final AppCompatImageView theme;
    public final AppCompatImageView vip;

    private HomeToolBarIconsBinding(LinearLayout rootView, AppCompatImageView search,
            AppCompatImageView setting, AppCompatImageView theme, AppCompatImageView vip) {
        this.rootView = rootView;
        this.search = search;
        this.setting = setting;
        this.theme = theme;
        this.vip = vip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The included layout must contain all four icons; a missing one is reported by its resource
     * name.
     */
    public static HomeToolBarIconsBinding bind(View includedRoot) {
        // missingId is set to each id before that id is looked up. When a lookup returns null,
        // the exception therefore names the id that failed.
        int missingId = 2131428479;
        AppCompatImageView firstIcon = ViewBindings.findChildViewById(includedRoot, 2131428479);
        if (firstIcon != null) {
            missingId = 2131428502;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(includedRoot, 2131428502);
            if (secondIcon != null) {
                missingId = 2131428606;
                AppCompatImageView thirdIcon = ViewBindings.findChildViewById(includedRoot, 2131428606);
                if (thirdIcon != null) {
                    missingId = 2131428873;
                    AppCompatImageView fourthIcon = ViewBindings.findChildViewById(includedRoot, 2131428873);
                    if (fourthIcon != null) {
                        // Built only when all four lookups return a view, in lookup order.
                        return new HomeToolBarIconsBinding((LinearLayout) includedRoot, firstIcon, secondIcon, thirdIcon, fourthIcon);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(includedRoot.getResources().getResourceName(missingId)));
    }
}

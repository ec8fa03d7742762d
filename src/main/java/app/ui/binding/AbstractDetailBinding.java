/*
 * Holds direct references to the views of one inflated layout, so callers reach them without
 * lookups; every field is public, final and assigned once in the constructor from the parameter of
 * the same name. The 0 passed to ViewDataBinding as the local field count means no observable
 * fields are tracked, and a subclass must supply the abstract binding methods.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class AbstractDetailBinding extends ViewDataBinding {

    public final LinearLayoutCompat rootLayout;

    public final AppCompatImageView bannerLogoIv;

    public final ConstraintLayout iapActionLayout;

    public final AppCompatImageView ivBack;

    public final ConstraintLayout footerLayout;

    /**
     * This is the binding of a nested layout rather than a plain view, so its own views are
     * reached through its fields; rightControl below is a second instance of the same binding
     * type.
     */
    public final IapPriceItemBinding leftControl;

    public final IapPriceItemBinding rightControl;

    public final AppCompatImageView closeIcon;

    public final AppCompatTextView tvAllFormat;

    public final AppCompatTextView tvHDPlayer;

    public final AppCompatTextView durationText;

    public final AppCompatTextView tvIapDesc;

    public final AppCompatTextView tvKeepUpdate;

    public final AppCompatTextView tvNoAds;

    public final AppCompatTextView tvRestore;

    public final AppCompatTextView tvTermPolicy;

    public final AppCompatTextView tvTermUse;

    /**
     * Each argument after root is stored unchanged and nothing is checked, so a null argument
     * leaves that field null. Several parameters share a type, so passing two of them in swapped
     * order still compiles but binds each field to the other view.
     */
    public AbstractDetailBinding(DataBindingComponent bindingComponent,
            View root,
            LinearLayoutCompat rootLayout,
            AppCompatImageView bannerLogoIv,
            ConstraintLayout iapActionLayout,
            AppCompatImageView ivBack,
            ConstraintLayout footerLayout,
            IapPriceItemBinding leftControl,
            IapPriceItemBinding rightControl,
            AppCompatImageView closeIcon,
            AppCompatTextView tvAllFormat,
            AppCompatTextView tvHDPlayer,
            AppCompatTextView durationText,
            AppCompatTextView tvIapDesc,
            AppCompatTextView tvKeepUpdate,
            AppCompatTextView tvNoAds,
            AppCompatTextView tvRestore,
            AppCompatTextView tvTermPolicy,
            AppCompatTextView tvTermUse) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.bannerLogoIv = bannerLogoIv;
        this.iapActionLayout = iapActionLayout;
        this.ivBack = ivBack;
        this.footerLayout = footerLayout;
        this.leftControl = leftControl;
        this.rightControl = rightControl;
        this.closeIcon = closeIcon;
        this.tvAllFormat = tvAllFormat;
        this.tvHDPlayer = tvHDPlayer;
        this.durationText = durationText;
        this.tvIapDesc = tvIapDesc;
        this.tvKeepUpdate = tvKeepUpdate;
        this.tvNoAds = tvNoAds;
        this.tvRestore = tvRestore;
        this.tvTermPolicy = tvTermPolicy;
        this.tvTermUse = tvTermUse;
    }
}

/*
 * Finds the five views of one price option under a given root and keeps them as final fields. The
 * constructor is private, so bind is the only way to build one. Lookups run in a fixed order and
 * stop at the first missing view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synerix.android.vidma.player.R;

/**
 * View binding of one price option of the subscription page (left_control, right_control): title, price, original price, discount badge and check mark.
 */
public final class IapPriceItemBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView originalPrice;
    public final AppCompatImageView discountIcon;
    public final AppCompatImageView checkIcon;

    private IapPriceItemBinding(View rootView, AppCompatTextView titleText, AppCompatTextView priceText, AppCompatTextView originalPrice, AppCompatImageView discountIcon, AppCompatImageView checkIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.originalPrice = originalPrice;
        this.discountIcon = discountIcon;
        this.checkIcon = checkIcon;
    }

    @Override
    public View getRoot() {
        // Returns the view that was passed to bind; rootView is kept as a plain View whatever its
        // real type.
        return rootView;
    }

    /**
     * Binds the views of an included copy of this layout; a missing one is reported by its
     * resource name.
     */
    public static IapPriceItemBinding bind(View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup failed.
        int id;
        // Each step sets id before its lookup and breaks out on null. For example, if the title
        // and price are found but the original price is not, id is iap_item_original_price when
        // the exception is built.
        missing: {
            id = R.id.iap_item_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing;
            }
            id = R.id.iap_item_price;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missing;
            }
            id = R.id.iap_item_original_price;
            AppCompatTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
            if (originalPrice == null) {
                break missing;
            }
            id = R.id.iap_item_discount;
            AppCompatImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
            if (discountIcon == null) {
                break missing;
            }
            id = R.id.iap_item_check;
            AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missing;
            }
            // Reached only when all five lookups returned a view.
            return new IapPriceItemBinding(rootView, titleText, priceText, originalPrice, discountIcon, checkIcon);
        }
        // The message names the resource in its package:type/name form rather than the raw integer
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Base binding for the privacy centre page: a generated subclass passes in its views, which are
 * kept as public final fields, and implements setViewModel to attach a PrivacyManageViewModel.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import privacy.PrivacyManageViewModel;

/**
 * The privacy centre page (activity_privacy_manage): the close icon and its entries.
 */
public abstract class ListBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final TextView tvPrivacyOrg;
    public final TextView tvYourData;
    public final TextView tvDownloadPersonalData;
    public final TextView tvDeletePersonalData;
    public final TextView tvPrivacyNotice;
    public final TextView tvClearData;
    public final TextView tvClearCookie;

    /**
     * Starts null and nothing in this class assigns it, so it stays null unless the subclass's
     * setViewModel stores the model.
     */
    public PrivacyManageViewModel viewModel;

    public ListBinding(DataBindingComponent bindingComponent, View root, ImageView ivClose, TextView tvPrivacyOrg, TextView tvYourData, TextView tvDownloadPersonalData, TextView tvDeletePersonalData, TextView tvPrivacyNotice, TextView tvClearData, TextView tvClearCookie) {
        // With 0 observed local fields, no observable property triggers a rebind through this
        // base.
        super(bindingComponent, root, 0);
        this.ivClose = ivClose;
        this.tvPrivacyOrg = tvPrivacyOrg;
        this.tvYourData = tvYourData;
        this.tvDownloadPersonalData = tvDownloadPersonalData;
        this.tvDeletePersonalData = tvDeletePersonalData;
        this.tvPrivacyNotice = tvPrivacyNotice;
        this.tvClearData = tvClearData;
        this.tvClearCookie = tvClearCookie;
    }

    public abstract void setViewModel(PrivacyManageViewModel viewModel);
}

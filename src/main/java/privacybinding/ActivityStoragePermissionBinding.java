/*
 * Holds the storage permission page's description, agree and cancel text views and its view model;
 * StoragePermissionBinding finds the views in the inflated layout and implements setViewModel.
 */
package privacybinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import storageui.StoragePermissionViewModel;

/**
 * The storage permission page (activity_storage_permission): the description and the agree and cancel buttons.
 */
public abstract class ActivityStoragePermissionBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final TextView agreeButton;
    public final TextView cancelButton;

    public StoragePermissionViewModel viewModel;

    public ActivityStoragePermissionBinding(DataBindingComponent bindingComponent, View root, TextView descriptionText, TextView agreeButton, TextView cancelButton) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, so no data change
        // ever schedules a rebind of this page.
        super(bindingComponent, root, 0);
        this.descriptionText = descriptionText;
        this.agreeButton = agreeButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(StoragePermissionViewModel viewModel);
}

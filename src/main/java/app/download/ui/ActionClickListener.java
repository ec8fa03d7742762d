/*
 * Dispatches a click for an AddedDialog by the kind given at construction. Kind 0 dismisses the
 * dialog and then runs its onShowCallback. Any other kind dismisses it and runs onCloseCallback.
 * The dialog is dismissed before either callback runs, and a null callback is simply skipped.
 */
package app.download.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch in onClick; every other value takes the close path.
     */
    public final int kind;
    public final AddedDialog owner;

    public ActionClickListener(AddedDialog addedDialog, int n) {
        this.kind = n;
        this.owner = addedDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                AddedDialog addedDialog = this.owner;
                addedDialog.dismiss();
                Function0<?> closeCallback = addedDialog.onCloseCallback;
                if (closeCallback != null) {
                    closeCallback.invoke();
                    return;
                }
                return;
            }
            case 0: {
                AddedDialog addedDialog2 = this.owner;
                addedDialog2.dismiss();
                Function0<?> showCallback = addedDialog2.onShowCallback;
                if (showCallback != null) {
                    showCallback.invoke();
                    return;
                }
                return;
            }
        }
    }
}

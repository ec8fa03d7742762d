/*
 * Reports a choice from an image popup and then closes the popup. Kind 0 sends 0 to the
 * SelectionCallback stored in the ImageInfo, and any other kind sends 1. The PopupWindow is then
 * dismissed if one is present. The callback and the window are null-checked separately, so a
 * missing callback still lets the popup close and the callback still fires when there is no
 * window.
 */
package app.download.ui;

import android.view.View;
import android.widget.PopupWindow;

import app.web.actions.SelectionCallback;
import popup.ImageInfo;

public final class PopupActionListener implements View.OnClickListener {
    public final int kind;
    public final ImageInfo state;

    public PopupActionListener(ImageInfo imageInfo, int n) {
        this.kind = n;
        this.state = imageInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                ImageInfo imageInfo = this.state;
                SelectionCallback selectionCallback = (SelectionCallback)imageInfo.listener;
                if (selectionCallback != null) {
                    selectionCallback.onSelected(1);
                }
                if ((PopupWindow)imageInfo.popupWindow == null) return;
                ((PopupWindow)imageInfo.popupWindow).dismiss();
                return;
            }
            case 0: {
                ImageInfo imageInfo = this.state;
                SelectionCallback selectionCallback = (SelectionCallback)imageInfo.listener;
                if (selectionCallback != null) {
                    selectionCallback.onSelected(0);
                }
                if ((PopupWindow)imageInfo.popupWindow == null) return;
                ((PopupWindow)imageInfo.popupWindow).dismiss();
            }
        }
    }
}

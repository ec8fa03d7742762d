/*
 * The index picks the action: 0 dismisses the playlist sheet, and any other value refreshes the
 * item count through the sheet's binding holder. Both paths return Unit.
 */
package app.player.ui2;

import helper.ListViewHelper;

public final class ActivityCallback implements app.functions.Action0 {
    public final int index;
    public final PlaylistSheet sheet;

    public ActivityCallback(PlaylistSheet playlistSheet, int i) {
        this.index = i;
        this.sheet = playlistSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.sheet.dismissSafely();
                return kotlin.Unit.INSTANCE;
            default:
                ListViewHelper eventListenerHandler = this.sheet.getBindingHolder();
                // When the holder is null, nothing is refreshed.
                if (eventListenerHandler != null) {
                    PlaylistPanels.updateItemCount(eventListenerHandler);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

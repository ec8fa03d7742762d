package app.player.ui2;

import events.EventListenerHandler;

public final class ActivityCallback implements qb.a_2 {
    public final int index;
    public final PlaylistSheet sheet;

    public ActivityCallback(PlaylistSheet playlistSheet, int i) {
        this.index = i;
        this.sheet = playlistSheet;
    }

    @Override
    public final Object invoke() {
        // Index 0 closes the sheet. Any other index refreshes the item count, which is skipped
        // when no event handler is attached.
        switch (this.index) {
            case 0:
                this.sheet.close();
                return db.k.a;
            default:
                EventListenerHandler eventListenerHandler = this.sheet.eventHandler;
                if (eventListenerHandler != null) {
                    eventListenerHandler.updateItemCount();
                }
                return db.k.a;
        }
    }
}

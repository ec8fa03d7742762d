/*
 * Builds a log line naming a MergeState only when invoke is called, so no text is made unless it
 * is needed. Both kinds return the same string.
 */
package app.download.ui;

import kotlin.jvm.functions.Function0;
import merge.MergeState;

public final class StatusLogMessage implements Function0<Object> {
    public final int kind;
    public final MergeState status;

    public StatusLogMessage(MergeState mergeState, int n) {
        this.kind = n;
        this.status = mergeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return "onItemClick: status: " + this.status;
            }
            default: {
                return "onItemClick: status: " + this.status;
            }
        }
    }
}

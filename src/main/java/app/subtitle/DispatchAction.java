/*
 * Action0 adapter that dispatches on a code fixed at construction. Code 0 runs a
 * ToolkitDialogFragment's runAction, code 1 an ActivityResultDialog's runAction, and any other
 * code invokes the target as an Action0. Every path returns EmptyResult.INSTANCE.
 */
package app.subtitle;

import app.function.Action0;
import app.util2.EmptyResult;

public final class DispatchAction implements Action0 {
    public final Object target;
    public final int action;

    public DispatchAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target is cast according to the code, so a target of the wrong type for its code
        // throws ClassCastException here.
        switch (action) {
            case 0: {
                ((ToolkitDialogFragment) target).runAction();
                break;
            }
            case 1: {
                ((ActivityResultDialog) target).runAction();
                break;
            }
            default: {
                ((Action0) target).invoke();
            }
        }
        return EmptyResult.INSTANCE;
    }
}

/*
 * Coroutine body that reports the result of adding a subtitle. With no SubtitleBean it shows a
 * toast through SubtitleViewHandler; otherwise it hands the bean to the owner's listener, logs an
 * analytics event and runs the completion action. call builds a fresh copy through create, bound
 * to the given continuation, and runs it at once, so each run carries the fields given at
 * construction.
 */
package app.subtitle;

import android.content.Context;

import app.coroutine.CoroutineState;
import app.data.SubtitleBean;
import app.function.Action0;
import app.function.TwoArgFunction;
import app.store.keys.TaskScope;
import app.task.TaskContinuation;
import app.task.impl.SuspendBlock;
import app.tls.AppHelper;
import app.util2.EmptyResult;

public final class AddSubtitleCoroutine extends SuspendBlock implements TwoArgFunction {
    public final Action0 onDone;
    public final Context context;
    public final SubtitleBean subtitle;
    public final SubtitleViewHandler owner;

    /**
     * Arity 2 is passed to SuspendBlock, matching the two arguments call takes.
     */
    public AddSubtitleCoroutine(SubtitleBean subtitle, SubtitleViewHandler owner, Context context, Action0 done, TaskContinuation continuation) {
        super(2, continuation);
        this.subtitle = subtitle;
        this.owner = owner;
        this.context = context;
        this.onDone = done;
    }

    /**
     * Takes o1 as the TaskScope and o2 as the continuation, and returns EmptyResult.INSTANCE
     * whatever the body did.
     */
    @Override
    public final Object call(Object o1, Object o2) {
        EmptyResult result = EmptyResult.INSTANCE;
        ((AddSubtitleCoroutine) create((TaskContinuation) o2, (TaskScope) o1)).execute(result);
        return result;
    }

    @Override
    public final TaskContinuation create(TaskContinuation continuation, Object any) {
        return new AddSubtitleCoroutine(this.subtitle, this.owner, this.context, this.onDone, continuation);
    }

    @Override
    public final Object execute(Object o) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        AppHelper.unwrapResult(o);
        SubtitleBean subtitle = this.subtitle;
        // No bean means nothing was added, so only the toast is shown and onDone is not run.
        if (subtitle == null) {
            SubtitleViewHandler.showToast(this.context);
        } else {
            SubtitleListener listener = this.owner.listener;
            // The analytics event and onDone still run when the owner has no listener.
            if (listener != null) {
                listener.onSubtitleAdded(subtitle);
            }
            com.bumptech.glide.AppUtils.logEvent("vp_2_2_videoplayer_func_cc_local_add");
            this.onDone.invoke();
        }
        return EmptyResult.INSTANCE;
    }
}

/*
 * A coroutine body that, without suspending, opens speed controls on the video activity: speed
 * settings in landscape, the speed dialog otherwise. invoke builds a fresh copy through create and
 * runs it with Unit.
 */
package app.player.ui2;

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity;

public final class ToggleVideoAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final VidmaVideoActivity activity;

  public ToggleVideoAction(VidmaVideoActivity videoActivity, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.activity = videoActivity;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    return new ToggleVideoAction(this.activity, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
    ToggleVideoAction toggleVideoAction = (ToggleVideoAction) create(scope, (kotlin.coroutines.Continuation) obj2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    toggleVideoAction.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object p0 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows a failure handed in, so neither speed view opens.
    kotlin.ResultKt.throwOnFailure(obj);
    int i = VidmaVideoActivity.DEFAULT_ORIENTATION;
    VidmaVideoActivity videoActivity = this.activity;
    // The view model's landscape check, given the activity, picks the branch. Both calls pass
    // false, and Unit is returned whichever runs.
    if (videoActivity.getViewModel().isLandscape(videoActivity)) {
      videoActivity.showSpeedSettings(false);
    } else {
      videoActivity.showSpeedDialog(false);
    }
    return kotlin.Unit.INSTANCE;
  }
}

/*
 * A coroutine body that, without suspending, opens the equalizer on the video activity: inside the
 * settings panel in landscape, on its own otherwise. invoke runs a fresh copy from create, with
 * Unit as input.
 */
package app.player.ui2;

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity;

public final class ToggleEqualizerAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final VidmaVideoActivity activity;

  public ToggleEqualizerAction(VidmaVideoActivity videoActivity, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.activity = videoActivity;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    return new ToggleEqualizerAction(this.activity, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
    ToggleEqualizerAction toggleEqualizerAction = (ToggleEqualizerAction) create(scope, (kotlin.coroutines.Continuation) obj2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    toggleEqualizerAction.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object p0 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // A failure handed in is rethrown before the equalizer is shown.
    kotlin.ResultKt.throwOnFailure(obj);
    int i = VidmaVideoActivity.DEFAULT_ORIENTATION;
    VidmaVideoActivity videoActivity = this.activity;
    // These are the same two calls ControlClickListener makes for indexes 2 and 1. Here they pass
    // false instead of true and do not log the tap event.
    if (videoActivity.getViewModel().isLandscape(videoActivity)) {
      videoActivity.showEqualizerInSettings(false);
    } else {
      videoActivity.showEqualizer(false);
    }
    return kotlin.Unit.INSTANCE;
  }
}

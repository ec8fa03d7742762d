/*
 * A coroutine body that, without suspending, opens one of two panels on the video activity
 * depending on orientation: subtitle settings in landscape, the playlist otherwise. invoke runs a
 * fresh copy made by create, with Unit as input.
 */
package app.player.ui2;

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity;

public final class ToggleAudioAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final VidmaVideoActivity activity;

  public ToggleAudioAction(VidmaVideoActivity videoActivity, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.activity = videoActivity;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    return new ToggleAudioAction(this.activity, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
    ToggleAudioAction toggleAudioAction = (ToggleAudioAction) create(scope, (kotlin.coroutines.Continuation) obj2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    toggleAudioAction.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object p0 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // A failure passed in is rethrown before any UI is touched.
    kotlin.ResultKt.throwOnFailure(obj);
    int i = VidmaVideoActivity.DEFAULT_ORIENTATION;
    VidmaVideoActivity videoActivity = this.activity;
    // The view model is asked with the activity itself whether it is landscape. Both branches pass
    // false, and Unit is returned whichever runs.
    if (videoActivity.getViewModel().isLandscape(videoActivity)) {
      videoActivity.showSubtitleSettings(false);
    } else {
      videoActivity.showPlaylist(false);
    }
    return kotlin.Unit.INSTANCE;
  }
}

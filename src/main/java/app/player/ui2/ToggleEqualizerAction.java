package app.player.ui2;

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity;

/**
 * Opens the equalizer in settings form in landscape and as the standalone equalizer otherwise. It
 * runs synchronously and returns unit.
 */
public final class ToggleEqualizerAction extends jb.h_2 implements qb.p_2 {
  public final VidmaVideoActivity activity;

  public ToggleEqualizerAction(VidmaVideoActivity videoActivity, hb.d_2 continuation) {
    super(2, continuation);
    this.activity = videoActivity;
  }

  @Override
  public final hb.d_2 h(hb.d_2 continuation, Object obj) {
    return new ToggleEqualizerAction(this.activity, continuation);
  }

  @Override
  public final Object f(Object obj, Object obj2) {
    zb.v_2 scope = (zb.v_2) obj;
    ToggleEqualizerAction toggleEqualizerAction = (ToggleEqualizerAction) h((hb.d_2) obj2, scope);
    db.k unit = db.k.a;
    toggleEqualizerAction.k(unit);
    return unit;
  }

  @Override
  public final Object k(Object obj) {
    Object p0 = ib.a_2.COROUTINE_SUSPENDED;
    Sb.d_2.E(obj);
    int i = VidmaVideoActivity.DEFAULT_ORIENTATION;
    VidmaVideoActivity videoActivity = this.activity;
    if (videoActivity.getViewModel().isLandscape(videoActivity)) {
      // False is passed here, while the tap handler in ControlClickListener passes true.
      videoActivity.showEqualizerInSettings(false);
    } else {
      videoActivity.showEqualizer(false);
    }
    return db.k.a;
  }
}
